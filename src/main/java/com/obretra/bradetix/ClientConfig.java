/*
 * Declares the client settings on the client settings file, each with its key and default. Each
 * value is registered when this class initializes, and its stored value is read only on its first
 * get.
 */
package com.obretra.bradetix;

/**
 * Client settings: render switches and the model chosen for the local player.
 */
public final class ClientConfig {
    /**
     * Key and default are fixed here, and a missing or unreadable entry yields this default.
     */
    public static final ConfigValue<Boolean> DISABLE_ARROW_MODEL = ConfigFile.CLIENT.define("disable_arrow_model", false);

    public static final ConfigValue<Boolean> disableSelfRender = ConfigFile.CLIENT.define("disable_self_render", false);

    public static final ConfigValue<Boolean> disableRemoteRender = ConfigFile.CLIENT.define("disable_remote_render", false);

    public static final ConfigValue<Boolean> disableSpecialRender = ConfigFile.CLIENT.define("disable_special_render", false);

    public static final ConfigValue<Boolean> disableSpecialRenderer = ConfigFile.CLIENT.define("disable_special_renderer", false);

    public static final ConfigValue<Boolean> disableVanillaPlayer = ConfigFile.CLIENT.define("disable_vanilla_player", false);

    /**
     * Forces deferred (translucent) drawing of models, as a shader mod does.
     */
    public static final ConfigValue<Boolean> deferredOption = ConfigFile.CLIENT.define("deferred_render", false);

    public static final ConfigValue<Boolean> SHOW_PLAY_MESSAGE = ConfigFile.CLIENT.define("show_play_message", true);

    /**
     * Model and texture are kept by name, and both start as "default", the same name the player
     * animator falls back to.
     */
    public static final ConfigValue<String> currentModel = ConfigFile.CLIENT.define("current_model", "default");

    public static final ConfigValue<String> currentTexture = ConfigFile.CLIENT.define("current_texture", "default");
}
