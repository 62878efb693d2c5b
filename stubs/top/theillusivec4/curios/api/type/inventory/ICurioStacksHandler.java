// Stand-in for one curio slot type's stacks (top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler).
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();
}
