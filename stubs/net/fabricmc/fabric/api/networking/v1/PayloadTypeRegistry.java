// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each custom payload type, one registry per direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("C2S");
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("S2C");

    private final String side;
    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String side) {
        this.side = side;
    }

    /** Payloads sent by the client to the server. */
    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /** Payloads sent by the server to a client. */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    /** Registers the codec of a payload type; a type can be registered once per direction. */
    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        class_2960 key = id.comp_2242();
        if (codecs.containsKey(key)) {
            throw new IllegalArgumentException("Packet type " + key + " is already registered for " + side);
        }
        // Returns nothing here, where Fabric's register returns the payload id paired with its
        // codec.
        codecs.put(key, codec);
    }

    /** Stand-in side: the codec registered for the id, or null. */
    public synchronized class_9139<? super B, ? extends class_8710> getCodec(class_2960 id) {
        return codecs.get(id);
    }

    public String getSide() {
        return side;
    }
}
