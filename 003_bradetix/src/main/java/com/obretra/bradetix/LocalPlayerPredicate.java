/*
 * Expression function that is true only when the context's value is a class_746 and
 * LocalPlayerSettings is enabled, and then returns the preview setting.
 */
package com.obretra.bradetix;

import net.minecraft.class_742;
import net.minecraft.class_746;

public class LocalPlayerPredicate implements ExpressionFunction {
    
    public Boolean test(EvalContext<class_742> context) {
        if ((context.getValue() instanceof class_746) && LocalPlayerSettings.isEnabled()) {
            return LocalPlayerSettings.isShownInPreview();
        }
        return false;
    }
    
    @Override // ExpressionFunction
    public Object eval(Object arg) {
        // Unchecked cast, so an argument that is not an EvalContext throws ClassCastException.
        return test((EvalContext) arg);
    }
}
