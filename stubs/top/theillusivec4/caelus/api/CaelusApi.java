// Stand-in for the Caelus API (top.theillusivec4.caelus.api.CaelusApi): an item is an elytra when it is the vanilla elytra.
package top.theillusivec4.caelus.api;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

public class CaelusApi {
    private static final CaelusApi INSTANCE = new CaelusApi();

    public static CaelusApi getInstance() {
        return INSTANCE;
    }

    public boolean isElytra(class_1792 item) {
        return item == class_1802.field_8833;
    }
}
