/*
 * Returns the level of a named enchantment on the stack in a given slot, taking exactly two
 * arguments.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

public class EnchantmentLevel extends LivingEntityMatcher {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> ctx, Arguments args) {
        class_1304 slot = ParserUtils.parseSlot(ctx.getEntity(), args.getString(ctx, 0));
        // An unparsable slot or identifier gives null rather than 0, so callers can tell a bad
        // argument from an absent enchantment.
        if (slot == null) return null;

        class_2960 id = ParserUtils.parseIdentifier(ctx.getEntity(), args.getString(ctx, 1));
        if (id == null) return null;

        class_1799 stack = HeldItemFinder.getEquippedShield(ctx.getEntity().getEntity(), slot);
        if (stack.method_7960()) return 0;

        // Null when the registry itself is absent, 0 when the id isn't registered, otherwise
        // class_1890.method_8225 supplies the level.
        return ctx.getEntity().getEntity().method_56673().method_33310(class_7924.field_41265)
                .map(registry -> registry.method_55841(id).map(entry -> class_1890.method_8225(entry, stack)).orElse(0))
                .orElse(null);
    }

    @Override
    public boolean acceptsArgCount(int length) {
        return length == 2;
    }
}
