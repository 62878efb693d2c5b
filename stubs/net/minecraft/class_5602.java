// Stand-in for Minecraft's entity model layers (intermediary class_5602).
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27559 = main("elytra");
    public static final class_5601 field_27581 = main("player");
    public static final class_5601 field_27619 = main("parrot");

    private class_5602() {
    }

    private static class_5601 main(String id) {
        return new class_5601(class_2960.method_60656(id), "main");
    }
}
