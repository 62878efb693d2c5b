// Stand-in for the Modifier Key Bindings mod's key binding extension (committee.nova.mkb.api.IKeyBinding), which that mod mixes into key bindings.
package committee.nova.mkb.api;

import committee.nova.mkb.keybinding.KeyModifier;
import net.minecraft.class_3675;

public interface IKeyBinding {
    void setKeyModifierAndCode(KeyModifier keyModifier, class_3675.class_306 keyCode);
}
