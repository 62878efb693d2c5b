/*
 * Adds an ActionCallback to class_4597.class_4598 that walks the keys of its shadowed field_20953
 * map and hands each one to method_22994.
 */
package com.obretra.bradetix.mixin.client;

import com.obretra.bradetix.ActionCallback;

import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_4597.class_4598.class)
public class BufferSourceMixin implements ActionCallback {

    @Final
    @Shadow
    protected Map<class_1921, class_9799> field_20953;

    // Flushes every fixed buffer of this buffer source
    @Override
    @Unique
    public void execute() {
        // With an empty map the loop does nothing, and execute returns without calling
        // method_22994.
        for (class_1921 renderType : this.field_20953.keySet()) {
            ((class_4597.class_4598) (Object) this).method_22994(renderType);
        }
    }
}
