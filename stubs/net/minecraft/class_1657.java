// Stand-in for Minecraft's player entity (intermediary class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The name and UUID come from the given profile; permission level, shoulder data and shown parts
 * are fields the host sets.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1702 hungerManager = new class_1702();
    private class_2487 shoulderLeft = new class_2487();
    private class_2487 shoulderRight = new class_2487();
    private int permissionLevel;
    // fishHook
    public class_1536 field_7513;
    // prevStrideDistance, strideDistance
    public float field_7505;
    public float field_7483;
    // experienceLevel
    public int field_7520;
    // prevCapeX, prevCapeY, prevCapeZ, capeX, capeY, capeZ
    public double field_7524;
    public double field_7502;
    public double field_7522;
    public double field_7500;
    public double field_7521;
    public double field_7499;
    private final class_1656 abilities = new class_1656();
    // The model parts the player shows; all of them unless the host changes it.
    public final Set<class_1664> shownModelParts = EnumSet.allOf(class_1664.class);
    public boolean spectator;
    // Messages sent to this player, oldest first.
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    /**
     * Zero until set; the game reads the level from the server's operator list.
     */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public void setShoulderLeft(class_2487 entityNbt) {
        this.shoulderLeft = entityNbt;
    }

    public void setShoulderRight(class_2487 entityNbt) {
        this.shoulderRight = entityNbt;
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public String method_5820() {
        return profile.getName();
    }

    @Override
    protected int method_5691() {
        return permissionLevel;
    }

    @Override
    public boolean method_7325() {
        return spectator;
    }

    // getShoulderEntityLeft
    public class_2487 method_7356() {
        return shoulderLeft;
    }

    // getShoulderEntityRight
    public class_2487 method_7308() {
        return shoulderRight;
    }

    public class_1702 method_7344() {
        return hungerManager;
    }

    // getAbilities
    public class_1656 method_31549() {
        return abilities;
    }

    // isPartVisible
    public boolean method_7348(class_1664 part) {
        return shownModelParts.contains(part);
    }

    public class_269 method_7327() {
        return method_37908().method_8428();
    }

    @Override
    public float method_18381(class_4050 pose) {
        if (pose == class_4050.field_18078) return 0.2F;
        if (pose == class_4050.field_18081) return 1.27F;
        // Poses besides the two tested all get 1.62, whereas the game gives swimming and gliding a
        // lower eye height.
        return 1.62F;
    }

    @Override
    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    // sendSystemMessage (older form)
    public void method_9203(class_2561 message, java.util.UUID sender) {
        messages.add(message);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (!shoulderLeft.method_33133()) nbt.method_10566("ShoulderEntityLeft", shoulderLeft);
        if (!shoulderRight.method_33133()) nbt.method_10566("ShoulderEntityRight", shoulderRight);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10580("ShoulderEntityLeft") instanceof class_2487 left) shoulderLeft = left;
        if (nbt.method_10580("ShoulderEntityRight") instanceof class_2487 right) shoulderRight = right;
    }
}
