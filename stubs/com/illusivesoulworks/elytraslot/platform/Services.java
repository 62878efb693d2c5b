// Stand-in for the Elytra Slot mod's service holder (com.illusivesoulworks.elytraslot.platform.Services).
package com.illusivesoulworks.elytraslot.platform;

import com.illusivesoulworks.elytraslot.platform.services.IElytraPlatform;

public class Services {
    /**
     * Ignores the entity; every entity gets field_8037 here.
     */
    public static final IElytraPlatform ELYTRA = entity -> net.minecraft.class_1799.field_8037;
}
