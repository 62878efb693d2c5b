// Stand-in for Minecraft's keyboard handler (intermediary class_309): keeps the clipboard text.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    // setClipboard
    public void method_1455(String text) {
        this.clipboard = text;
    }

    // getClipboard
    public String method_1460() {
        return clipboard;
    }
}
