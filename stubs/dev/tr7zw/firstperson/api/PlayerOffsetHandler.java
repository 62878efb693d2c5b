// Stand-in for the First-person Model mod's player offset hook (dev.tr7zw.firstperson.api.PlayerOffsetHandler).
package dev.tr7zw.firstperson.api;

import net.minecraft.class_243;
import net.minecraft.class_742;

public interface PlayerOffsetHandler {
    class_243 applyOffset(class_742 entity, float delta, class_243 original, class_243 current);
}
