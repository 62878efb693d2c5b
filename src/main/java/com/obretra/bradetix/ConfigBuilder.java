package com.obretra.bradetix;

import net.minecraft.class_742;

/**
 * The ctrl namespace: values that compatibility helpers register for other mods' state. Each
 * helper registers its values once, when this class initializes; Carry On's are registered by the
 * client start, only when that mod is loaded.
 */
public class ConfigBuilder extends VariableRegistry {
    /**
     * Built when the class loads, so the three helpers register during class initialization and
     * receive the instance as this, before INSTANCE is assigned.
     */
    public static final ConfigBuilder INSTANCE = new ConfigBuilder();

    private ConfigBuilder() {
        ParcoolHelper.registerStateSync(this);
        SlashBladeHelper.registerAnimations(this);
        SophisticatedBackpackCompat.registerPredicates(this);
    }

    /**
     * Player values go through putPlayerVariable; string values and animations both go through
     * putVariable.
     */
    public void registerVariable(String name, ContextFunction<?, EntityContext<class_742>> function) {
        putPlayerVariable(name, function);
    }

    public void registerStringVariable(String name, ContextFunction<String, EntityContext<Object>> function) {
        putVariable(name, function);
    }

    public void addAnimation(String name, ContextFunction<String, EntityContext<Object>> function) {
        putVariable(name, function);
    }
}
