// Stand-in for Iris's vertex formats (net.irisshaders.iris.vertices.IrisVertexFormats).
package net.irisshaders.iris.vertices;

import net.minecraft.class_293;

public class IrisVertexFormats {
    public static final class_293 ENTITY = new class_293();
}
