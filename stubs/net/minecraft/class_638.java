// Stand-in for Minecraft's client world (intermediary class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_2960 dimension) {
        super(dimension);
    }

    // getEntities
    public Iterable<class_1297> method_18112() {
        return entities();
    }

    // getRegularEntityCount
    public int method_18120() {
        return entityCount();
    }
}
