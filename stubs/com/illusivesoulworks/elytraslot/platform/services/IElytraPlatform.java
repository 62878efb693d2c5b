// Stand-in for the Elytra Slot mod's platform service (com.illusivesoulworks.elytraslot.platform.services.IElytraPlatform).
package com.illusivesoulworks.elytraslot.platform.services;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

public interface IElytraPlatform {
    class_1799 getEquipped(class_1309 entity);
}
