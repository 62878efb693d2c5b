/*
 * Decides how an animated entity is viewed. Only the client's own player follows the client's
 * camera setting, and only when its holder is not a PlayerPoseSource and no camera override is
 * active. Every other entity is treated as seen from the third-person front.
 */
package com.obretra.bradetix;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

public final class CameraUtils {

    public static int getCameraTypeIndex(EntityRef<? extends Entity> entityRef) {
        if (entityRef.getEntity() == Minecraft.getInstance().player && !isLocalViewEntity(entityRef)) {
            return entityRef.getClient().options.getCameraType().ordinal();
        }
        // This fallback covers other entities and overridden views, so callers always get a valid
        // CameraType ordinal.
        return CameraType.THIRD_PERSON_FRONT.ordinal();
    }

    public static boolean isFirstPersonView(AnimatableObject<? extends Entity> animatable) {
        if (animatable.getEntity() == Minecraft.getInstance().player && !isLocalViewHolder(animatable)) {
            return Minecraft.getInstance().options.getCameraType().ordinal() == CameraType.FIRST_PERSON.ordinal();
        }
        return false;
    }

    public static boolean isLocalViewEntity(EntityRef<? extends Entity> entityRef) {
        return isLocalViewHolder(entityRef.getAnimatable());
    }

    public static boolean isLocalViewHolder(AnimatableObject<?> animatable) {
        // Either condition makes both callers above ignore the player's own camera setting.
        return animatable instanceof PlayerPoseSource || CameraOverride.isActive();
    }
}
