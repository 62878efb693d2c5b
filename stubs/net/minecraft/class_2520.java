// Stand-in for Minecraft's NBT element (intermediary class_2520).
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    // getType: the NBT type id
    byte method_10711();

    // write: the payload in NBT's binary form
    void method_10713(DataOutput output) throws IOException;

    // copy
    class_2520 method_10707();

    // asString
    String method_10714();
}
