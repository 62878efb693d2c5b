// Stand-in for Minecraft's enchantment helper (intermediary class_1890).
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    // getLevel: 0 when the stack lacks the enchantment
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.enchantments.getOrDefault(enchantment.comp_349(), 0);
    }
}
