package com.obretra.bradetix;

import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * The mod's data on every entity, injected into the entity class (fabric.mod.json,
 * loom:injected_interfaces): each getter reads one attachment of the entity's EntityDataHolder.
 * EntityMixin supplies getAttachment; before the mixin is applied every getter is empty. The
 * client's render-side attachments ("geo" on client players, "arrow_geo" on client arrows) come
 * last.
 */
public interface ModelListener {
    /**
     * Returns empty until EntityMixin overrides it, and every getter below goes through this
     * method.
     */
    @NotNull
    default <T> Optional<T> getAttachment(@NotNull ComponentType<T> type) {
        return Optional.empty();
    }

    /**
     * Only forwards, so overriding getAttachment changes this result too.
     */
    @NotNull
    default <T> Optional<T> getData(@NotNull ComponentType<T> type) {
        return this.getAttachment(type);
    }

    // The player's model state ("model_id"): the chosen model, texture and animation.
    default Optional<ModelData2> getModelState() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    /**
     * This getter and the others down to getRoamingHolder read the same attachment as
     * getModelState and return the same value.
     */
    default Optional<ModelData2> getModelData() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    default Optional<ModelData2> getModelTracker() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    default Optional<ModelData2> getModelInfo() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    default Optional<ModelData2> getAnimationData() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    default Optional<ModelData2> getModelCapability() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    default Optional<ModelData2> getRoamingHolder() {
        return this.getAttachment(ModelIdComponent.MODEL_ID_TYPE);
    }

    // The models the player is authorised to use ("auth_models", server players only).
    default Optional<StringSetStorage> getAuthInfo() {
        return this.getAttachment(ServerPlayerComponent.AUTH_MODELS_KEY);
    }

    /**
     * These three getters return the same value as getAuthInfo.
     */
    default Optional<StringSetStorage> getModelSettings() {
        return this.getAttachment(ServerPlayerComponent.AUTH_MODELS_KEY);
    }

    default Optional<StringSetStorage> getModelListData() {
        return this.getAttachment(ServerPlayerComponent.AUTH_MODELS_KEY);
    }

    default Optional<StringSetStorage> getNameHolder() {
        return this.getAttachment(ServerPlayerComponent.AUTH_MODELS_KEY);
    }

    // The player's starred models ("star_models").
    default Optional<StringSetStorage> getActionCapability() {
        return this.getAttachment(StarModelsAttachment.STAR_MODELS_KEY);
    }

    /**
     * Same attachment as getActionCapability, so both getters return the same value.
     */
    default Optional<StringSetStorage> getAnimationStateData() {
        return this.getAttachment(StarModelsAttachment.STAR_MODELS_KEY);
    }

    default Optional<StringSetStorage> getFavoriteModels() {
        return this.getAttachment(StarModelsAttachment.STAR_MODELS_KEY);
    }

    // An arrow's model ("arrow_model_id"): the model of the player who shot it.
    default Optional<ArrowModelData> getProjectileModel() {
        return this.getAttachment(ArrowModelProvider.ARROW_MODEL_TYPE);
    }

    // The client's render-side data: a client player's model ("geo") and an arrow's model ("arrow_geo").

    default Optional<LocalPlayerContext> getEntityContext() {
        return this.getAttachment(GeoModelProvider.GEO_TYPE);
    }

    /**
     * These getters all read "geo" and return the same value as getEntityContext.
     */
    default Optional<LocalPlayerContext> getContext() {
        return this.getAttachment(GeoModelProvider.GEO_TYPE);
    }

    default Optional<LocalPlayerContext> getActiveModel() {
        return this.getAttachment(GeoModelProvider.GEO_TYPE);
    }

    default Optional<LocalPlayerContext> getAnimationPlayer() {
        return this.getAttachment(GeoModelProvider.GEO_TYPE);
    }

    default Optional<LocalPlayerContext> getSelectedModel() {
        return this.getAttachment(GeoModelProvider.GEO_TYPE);
    }

    default Optional<ArrowModelConfig> getModelContext() {
        return this.getAttachment(ArrowModelProvider2.ARROW_GEO_MODEL);
    }

    /**
     * Same attachment as getModelContext.
     */
    default Optional<ArrowModelConfig> getModelHolder() {
        return this.getAttachment(ArrowModelProvider2.ARROW_GEO_MODEL);
    }
}
