package com.obretra.bradetix;

/**
 * Server settings.
 */
public final class ConfigHolder {
    /**
     * Sent to each joining player; with false the client treats the mod as off on this server.
     */
    public static final ConfigValue<Boolean> enabled = ConfigFile.SERVER.define("enabled", true);

    /**
     * Whether players may switch their own model.
     */
    public static final ConfigValue<Boolean> ALLOW_SWITCH_MODEL = ConfigFile.SERVER.define("allow_switch_model", true);
}
