package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_742;

/**
 * Base of a query registry: functions are stored as given, and each value lambda is wrapped so it
 * runs only for contexts whose entity is of the kind it was registered for.
 */
public abstract class MolangQueryBase extends VariableRegistry {
    /**
     * Both register overloads store the function unwrapped, with no check on the entity kind.
     */
    public void register(String name, MathFunction function) {
        putVariable(name, function);
    }

    public void register(String name, ContextFunction<?, EntityContext<Object>> function) {
        putVariable(name, function);
    }

    /**
     * The three registerXValue methods differ only in the entity type the lambda expects:
     * class_1297, class_1309 or class_742.
     */
    public void registerEntityValue(String name, ContextFunction<?, EntityContext<class_1297>> function) {
        putEntityVariable(name, function);
    }

    public void registerLivingValue(String name, ContextFunction<?, EntityContext<class_1309>> function) {
        putLivingVariable(name, function);
    }

    public void registerPlayerValue(String name, ContextFunction<?, EntityContext<class_742>> function) {
        putPlayerVariable(name, function);
    }
}
