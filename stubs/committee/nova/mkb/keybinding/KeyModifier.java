// Stand-in for the Modifier Key Bindings mod's modifiers (committee.nova.mkb.keybinding.KeyModifier).
package committee.nova.mkb.keybinding;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE
}
