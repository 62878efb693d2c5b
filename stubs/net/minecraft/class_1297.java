// Stand-in for Minecraft's entity base class (intermediary class_1297).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_9015, com.obretra.bradetix.ModelListener {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    // prevX, prevY, prevZ
    public double field_6014;
    public double field_6036;
    public double field_5969;
    // prevYaw, prevPitch
    public float field_5982;
    public float field_6004;
    // age in ticks
    public int field_6012;
    // horizontalSpeed, prevHorizontalSpeed
    public float field_5973;
    public float field_6039;
    // distanceTraveled
    public float field_6003;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    private boolean removed;

    // States a running world would compute; the host sets them.
    public class_243 velocity = class_243.field_1353;
    public class_4050 pose = class_4050.field_18076;
    public boolean onGround;
    public boolean touchingWater;
    public boolean submergedInWater;
    public boolean onFire;
    public boolean invisible;
    public boolean sneaky;
    public boolean sprinting;
    public boolean swimming;
    public int air = 300;
    public int frozenTicks;
    public class_2561 customName;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // Places the entity; the previous position is set to the same point.
    public void setPos(double x, double y, double z) {
        this.x = this.field_6014 = x;
        this.y = this.field_6036 = y;
        this.z = this.field_5969 = z;
    }

    // Turns the entity; the previous rotation is set to the same angles.
    public void setRotation(float yaw, float pitch) {
        this.yaw = this.field_5982 = yaw;
        this.pitch = this.field_6004 = pitch;
    }

    // Mounts the vehicle, leaving any previous one.
    public void ride(class_1297 vehicle) {
        if (this.vehicle != null) this.vehicle.passengers.remove(this);
        this.vehicle = vehicle;
        if (vehicle != null) vehicle.passengers.add(this);
    }

    // Takes the entity out of its world.
    public void remove() {
        removed = true;
    }

    public int method_5628() {
        return id;
    }

    // setId: the client gives its entities the ids the server sent
    public void method_5838(int id) {
        this.id = id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    // getRegistryManager: the world's
    public class_5455 method_56673() {
        return world.method_30349();
    }

    // getServer
    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    // getBlockPos
    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    // getYaw(tickDelta)
    public float method_5705(float tickDelta) {
        return tickDelta == 1.0F ? yaw : class_3532.method_16439(tickDelta, field_5982, yaw);
    }

    // getPitch(tickDelta)
    public float method_5695(float tickDelta) {
        return tickDelta == 1.0F ? pitch : class_3532.method_16439(tickDelta, field_6004, pitch);
    }

    // getPos
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    // getHorizontalFacing: the horizontal direction nearest to the yaw
    public class_2350 method_5735() {
        int horizontal = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
        for (class_2350 direction : class_2350.values()) {
            if (direction.method_10161() == horizontal) return direction;
        }
        throw new IllegalStateException();
    }

    public class_243 method_18798() {
        return velocity;
    }

    public class_4050 method_18376() {
        return pose;
    }

    // getEyeHeight(pose)
    public float method_18381(class_4050 pose) {
        // The pose is ignored, so eye height is always 0.85 of the type's height; Minecraft takes
        // it from the dimensions of the given pose, so sneaking or swimming lowers the eye.
        return type.height * 0.85F;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5799() {
        return touchingWater;
    }

    public boolean method_5869() {
        return submergedInWater;
    }

    public boolean method_5809() {
        return onFire;
    }

    // isTouchingWaterOrRain
    public boolean method_5721() {
        // Rain counts whenever the world's raining flag is set, while Minecraft checks for rain at
        // the entity's own position, so a covered entity stays dry there.
        return touchingWater || (world != null && world.raining);
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_5681() {
        return swimming;
    }

    public boolean method_5767() {
        return invisible;
    }

    // isInSneakingPose
    public boolean method_18276() {
        return pose == class_4050.field_18081;
    }

    public int method_5669() {
        return air;
    }

    public int method_32312() {
        return frozenTicks;
    }

    // isSneaky
    public boolean method_21751() {
        return sneaky;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_5765() {
        return vehicle != null;
    }

    public class_1297 method_5854() {
        return vehicle;
    }

    public List<class_1297> method_5685() {
        return passengers;
    }

    public class_1297 method_31483() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean method_5782() {
        return !passengers.isEmpty();
    }

    public boolean method_16914() {
        return customName != null;
    }

    // isInvisibleTo: an invisible entity stays visible to team mates when their team shows friendly invisibles
    public boolean method_5756(class_1657 player) {
        if (player.method_7325()) return false;
        class_268 team = method_5781();
        if (team != null && player.method_5781() == team && team.method_1199()) return false;
        return invisible;
    }

    // getScoreboardTeam
    public class_268 method_5781() {
        return world == null ? null : world.method_8428().method_1164(method_5820());
    }

    @Override
    public String method_5820() {
        return uuid.toString();
    }

    // getPermissionLevel
    protected int method_5691() {
        return 0;
    }

    // hasPermissionLevel
    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    // sendMessage: an entity that is no player drops the message
    public void method_43496(class_2561 message) {
    }

    // writeNbt
    public class_2487 method_5647(class_2487 nbt) {
        // Only the UUID, as a string, and the custom name, as plain text, are written before the
        // subclass data; Minecraft stores the UUID as an int array and the name as serialized
        // text, and also writes position, motion and rotation.
        nbt.method_10582("UUID", uuid.toString());
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    // readNbt
    public void method_5651(class_2487 nbt) {
        if (!nbt.method_10558("UUID").isEmpty()) uuid = UUID.fromString(nbt.method_10558("UUID"));
        if (!nbt.method_10558("CustomName").isEmpty()) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }

    // writeCustomDataToNbt
    protected abstract void method_5652(class_2487 nbt);

    // readCustomDataFromNbt
    protected abstract void method_5749(class_2487 nbt);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", " + method_5820() + "]";
    }
}
