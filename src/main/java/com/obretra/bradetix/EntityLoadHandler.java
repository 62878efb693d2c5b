/*
 * Routes a joining entity to the handler that applies data held for it: class_742 entities go to
 * ModelPartPacket, class_1665 ones to ModelSyncPacket2, and anything else is ignored.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_1665;
import net.minecraft.class_638;
import net.minecraft.class_742;

public class EntityLoadHandler {
    public static void onEntityJoin(class_1297 entity, class_638 level) {
        if (entity instanceof class_742) {
            ModelPartPacket.applyPending(entity);
            return;
        }
        if (entity instanceof class_1665 projectile) {
            ModelSyncPacket2.applyPendingModel(projectile);
        }
    }
}
