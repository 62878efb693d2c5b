/*
 * Keeps two item stacks on each class_742, one per hand, behind HandItemAccessor. Both start as
 * class_1799.field_8037 and change only through setHandItem.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.HandItemAccessor;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin implements HandItemAccessor {

    @Unique
    private class_1799 mainHandItem = class_1799.field_8037;
    @Unique
    private class_1799 offHandItem = class_1799.field_8037;

    @Override
    @Unique
    public class_1799 getHandItem(class_1268 hand) {
        // Only class_1268.field_5808 selects mainHandItem; any other value, null included, maps to
        // offHandItem, and setHandItem splits hands the same way.
        return hand == class_1268.field_5808 ? this.mainHandItem : this.offHandItem;
    }

    @Override
    @Unique
    public void setHandItem(class_1799 itemStack, class_1268 hand) {
        if (hand == class_1268.field_5808) {
            this.mainHandItem = itemStack;
        } else {
            this.offHandItem = itemStack;
        }
    }
}
