/*
 * Client-only arrow data holder whose setPayload applies a payload first and then syncs it.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1665;

@Environment(EnvType.CLIENT)
public class PayloadArrow extends ArrowDataHolder {
    public PayloadArrow(class_1665 entity) {
        super(entity);
    }

    public void setPayload(String payload) {
        applyPayload(payload);
        syncPayload();
    }
}
