// Stand-in for the Curios stack list (top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler): size and stack by slot.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.class_1799;

public interface IDynamicStackHandler {
    int method_5439();

    class_1799 method_5438(int slot);
}
