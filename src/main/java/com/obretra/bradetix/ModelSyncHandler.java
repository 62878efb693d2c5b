package com.obretra.bradetix;

/**
 * Server start: registers the entity data components that carry each player's and arrow's model
 * (each type registers itself with ComponentRegistry when its class loads).
 */
public final class ModelSyncHandler {
    public static void init() {
        // Naming each type forces its class to load, which registers it. The array itself is only
        // counted for the log.
        ComponentType<?>[] types = {ModelIdComponent.MODEL_ID_TYPE, StarModelsAttachment.STAR_MODELS_KEY, ArrowModelProvider.ARROW_MODEL_TYPE};
        BradeTix.LOGGER.debug("Registered {} entity data components", types.length);
    }
}
