package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class EnchantmentLevel extends LivingEntityMatcher {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> ctx, Arguments args) {
        // A null slot or identifier yields null, while an unknown enchantment or empty stack
        // yields 0.
        class_1304 slot = ParserUtils.parseSlot(ctx.getEntity(), args.getString(ctx, 0));
        if (slot == null) return null;

        class_2960 id = ParserUtils.parseIdentifier(ctx.getEntity(), args.getString(ctx, 1));
        if (id == null) return null;
        // Ids not present in the enchantment registry fall through to 0 rather than null.
        class_1887 enchantment = class_2378.field_11160.method_10223(id);
        if (enchantment == null) return 0;

        class_1799 stack = HeldItemFinder.getEquippedShield(ctx.getEntity().getEntity(), slot);
        if (stack.method_7960()) return 0;

        return class_1890.method_8225(enchantment, stack);
    }

    @Override
    public boolean acceptsArgCount(int length) {
        return length == 2;
    }
}
