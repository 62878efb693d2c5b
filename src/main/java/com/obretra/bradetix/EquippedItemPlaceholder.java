/*
 * Defines a one-argument expression function, evaluated on a living entity's context, that writes
 * the item in a named slot to the context log.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * Logs the id and the tags of the item in the named slot; the expression always gets null.
 */
public class EquippedItemPlaceholder extends LivingEntityMatcher {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> accessor, MathFunction.Arguments arguments) {
        EntityContext<class_1309> context = accessor.getEntity();
        // Server-side evaluation stops here, so the log is only written on the client.
        if (!context.isClientSide()) {
            return null;
        }
        class_1304 slot = ParserUtils.parseSlot(context, arguments.getString(accessor, 0));
        // An argument that names no slot yields null without logging anything.
        if (slot == null) {
            return null;
        }
        class_1799 stack = HeldItemFinder.getEquippedShield(context.getEntity(), slot);
        context.logMessage("Name: '%s'", class_7923.field_41178.method_10221(stack.method_7909()));
        stack.method_40133().forEach(tag -> context.logMessage("Tag: '%s'", tag.comp_327()));
        return null;
    }

    @Override
    public boolean acceptsArgCount(int argCount) {
        // Exactly one argument, the slot name, is accepted.
        return argCount == 1;
    }
}
