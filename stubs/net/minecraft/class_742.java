// Stand-in for Minecraft's client-side player (intermediary class_742).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    // elytraPitch, elytraYaw, elytraRoll
    public float field_3900;
    public float field_3899;
    public float field_3898;

    public class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    // getSkinTextures
    public class_8685 method_52814() {
        return class_310.method_1551().method_1582().method_52862(method_7334());
    }
}
