/*
 * Detects an optional mod at startup and finds an elytra-type stack among an entity's curio slots.
 * init() must run before isLoaded() can report anything but false.
 */
package com.obretra.bradetix;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import top.theillusivec4.caelus.api.CaelusApi;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosCompat {
    private static final String MOD_ID = "curiouselytra";
    private static boolean loaded;

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static class_1799 getElytra(class_1309 entity) {
        // Each level falls back to the empty stack field_8037 when there is no handler, no stacks
        // for a slot type, or no matching item. Across slot types tagged for item field_8833, the
        // first non-empty result wins; within one slot type, the first stack CaelusApi calls an
        // elytra wins.
        return CuriosApi.getCuriosHelper().getCuriosHandler(entity).map(iCuriosItemHandler -> {
            return CuriosApi.getCuriosHelper().getCurioTags(class_1802.field_8833).stream().map(slotType -> {
                return iCuriosItemHandler.getStacksHandler(slotType).map(iCurioStacksHandler -> {
                    IDynamicStackHandler stackHandler = iCurioStacksHandler.getStacks();
                    for (int i = 0; i < stackHandler.method_5439(); ++i) {
                        class_1799 stackInSlot = stackHandler.method_5438(i);
                        if (CaelusApi.getInstance().isElytra(stackInSlot.method_7909())) {
                            return stackInSlot;
                        }
                    }
                    return class_1799.field_8037;
                }).orElse(class_1799.field_8037);
            }).filter(stack -> !stack.method_7960()).findFirst().orElse(class_1799.field_8037);
        }).orElse(class_1799.field_8037);
    }
}
