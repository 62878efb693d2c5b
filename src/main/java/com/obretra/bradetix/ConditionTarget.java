package com.obretra.bradetix;

import com.bradetix.OffhandUseAction;

import net.minecraft.class_1047;
import net.minecraft.class_1304;
import net.minecraft.class_2960;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

/**
 * Animator for a client player; model, texture and animations are looked up by animationName,
 * which defaults to "default". The controllers are added in a fixed order: pre-parallel, vehicle,
 * main, hold offhand, hold mainhand, swing, use, passenger, the chosen animation (which overrides
 * the body), parallel, armor.
 */
public class ConditionTarget extends EntityAnimator<class_742> {
    protected class_742 player;

    private final boolean localPlayer;

    private String animationName = "default";

    /**
     * registerAnimations runs after player and localPlayer are set, so the dispatchers created
     * there see a fully assigned animator.
     */
    public ConditionTarget(class_742 player, boolean localPlayer, boolean addToRenderableList) {
        super(player, addToRenderableList);
        this.player = player;
        this.localPlayer = localPlayer;
        registerAnimations();
    }

    public void registerAnimations() {
        // Indices 0 to 7 give the keys PRE_PARALLEL_PREFIX + 0 to + 7 and the selector names
        // pre_parallel0 to pre_parallel7.
        for (int i = 0; i < 8; i++) {
            String key = AnimationKeys.PRE_PARALLEL_PREFIX + i;
            addAnimation(new AnimationDispatcher<>(this, key, 0.0f, new ParallelAnimationSelector<>(String.format("pre_parallel%d", i))));
        }
        // The third argument is 0.1 for vehicle, main, use, passenger and the chosen animation,
        // and 0.0 for every other controller.
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.VEHICLE, 0.1f, new ActivePlayerCondition()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.MAIN, 0.1f, new InteractionDispatcher()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.HOLD_OFFHAND, 0.0f, new OffhandUseAction()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.HOLD_MAINHAND, 0.0f, new MainHandAnimationResolver()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.SWING, 0.0f, new SwingHandAction()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.USE, 0.1f, new HeldItemAnimationSelector()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.PASSENGER, 0.1f, new PassengerAnimation()));
        addAnimation(new AnimationDispatcher<>(this, AnimationKeys.CAP, 0.1f, new ModelOverrideLayer()));
        for (int i = 0; i < 8; i++) {
            String key = AnimationKeys.PARALLEL_PREFIX + i;
            // Unlike the pre-parallel controllers, these pass an extra true. Their selector names
            // run from parallel0 to parallel7.
            addAnimation(new AnimationDispatcher<>(this, key, 0.0f, new ParallelAnimationSelector<>(String.format("parallel%d", i)), true));
        }
        // Only the armor slots get a controller, named with the slot name, e.g. player.armor_head.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178) {
                addAnimation(new AnimationDispatcher<>(this, AnimationKeys.ARMOR_PREFIX + slot.method_5923(), 0.0f, new ArmorModelResolver(slot)));
            }
        }
    }

    public class_742 getPlayer() {
        return this.player;
    }

    public boolean isLocalPlayerEntity() {
        return this.localPlayer;
    }

    public boolean isSpectator() {
        return this.player.method_7325();
    }

    public boolean isVisible() {
        // Always true, whatever the player's state; spectator mode is reported separately by
        // isSpectator.
        return true;
    }

    /**
     * Names the player's model and marks the animator ready, so the player is animated and drawn
     * with the model from now on.
     */
    protected void setAnimationName(String name) {
        // The name is stored before markInitialized, so the animator is never marked ready without
        // its name.
        this.animationName = name;
        markInitialized();
    }

    /**
     * The model the player chose, as the server last sent it; "default" until then.
     */
    @Override
    public String getAnimationName() {
        // Model data on the player wins over the name set here; animationName is used only while
        // the player has none.
        return this.player.getModelData().map(ModelData2::getModelId).orElse(this.animationName);
    }

    @Override
    public ModelDefinition2 getAnimationData() {
        // Null when no bundle has this name.
        return ClientModelRegistry.getModel(getAnimationName()).map(ModelBundle3::getMainModel).orElse(null);
    }

    /**
     * With no bundle of this name, the value of class_1047.method_4539() is returned instead.
     */
    @Override
    @NotNull
    public class_2960 getTextureLocation() {
        // The texture the player chose (ModelData2), or the model's first where the model lacks it.
        return ClientModelRegistry.getModel(getAnimationName())
                .flatMap(bundle -> ClientModelRegistry.getTexture(getAnimationName(), this.player.getModelData().map(ModelData2::getTextureId)
                        .filter(bundle.getTextures()::containsKey).orElse(bundle.getTexturePath())))
                .orElse(class_1047.method_4539());
    }

    @Override
    public Animation getAnimationParameter(String name) {
        // Null when the registry has no animation of this name for the current model name.
        return ClientModelRegistry.getAnimation(getAnimationName(), name).orElse(null);
    }

    @Override
    public ModelGroup findController(String name) {
        // Null both when no bundle has the model name and when the bundle has no group of this
        // name.
        return ClientModelRegistry.getModel(getAnimationName()).map(bundle -> bundle.getModelGroups().get(name)).orElse(null);
    }

    @Override
    public boolean isLooping() {
        // True exactly while a bundle is registered under the current model name, so it can change
        // whenever the player's model data does.
        return ClientModelRegistry.getModel(getAnimationName()).isPresent();
    }

    /**
     * The width scale the model states (its definition's width), which the renderer applies to
     * both horizontal axes; 0.7 when the model or its definition is absent.
     */
    @Override
    public float getSpeed() {
        // A missing source, definition or width at any step of the chain also gives 0.7.
        return ClientModelRegistry.getModel(getAnimationName()).map(ModelBundle3::getSource).map(ModelMetadata2::getDefinition)
                .map(ModelDefinition3::getWidth).orElse(0.7f);
    }

    /**
     * The height scale the model states (its definition's height); 0.7 when absent.
     */
    @Override
    public float getBlendTime() {
        // As with the width, any missing step gives 0.7.
        return ClientModelRegistry.getModel(getAnimationName()).map(ModelBundle3::getSource).map(ModelMetadata2::getDefinition)
                .map(ModelDefinition3::getHeight).orElse(0.7f);
    }
}
