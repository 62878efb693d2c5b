// Stand-in for the Curios helper (top.theillusivec4.curios.api.type.util.ICuriosHelper).
package top.theillusivec4.curios.api.type.util;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1309;
import net.minecraft.class_1792;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public interface ICuriosHelper {
    Optional<ICuriosItemHandler> getCuriosHandler(class_1309 entity);

    Set<String> getCurioTags(class_1792 item);
}
