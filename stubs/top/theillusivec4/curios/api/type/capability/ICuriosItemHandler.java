// Stand-in for an entity's curios inventory (top.theillusivec4.curios.api.type.capability.ICuriosItemHandler).
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {
    Optional<ICurioStacksHandler> getStacksHandler(String identifier);
}
