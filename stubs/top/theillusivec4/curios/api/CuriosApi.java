// Stand-in for the Curios API entry point (top.theillusivec4.curios.api.CuriosApi); without the mod no entity has curios.
package top.theillusivec4.curios.api;

import java.util.Optional;
import java.util.Set;

import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
    private static final ICuriosHelper HELPER = new ICuriosHelper() {
        @Override
        public Optional<top.theillusivec4.curios.api.type.capability.ICuriosItemHandler> getCuriosHandler(net.minecraft.class_1309 entity) {
            return Optional.empty();
        }

        @Override
        public Set<String> getCurioTags(net.minecraft.class_1792 item) {
            return Set.of();
        }
    };

    public static ICuriosHelper getCuriosHelper() {
        return HELPER;
    }
}
