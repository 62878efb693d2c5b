// Stand-in for Minecraft's world (intermediary class_1937): holds entities and set blocks; nothing is simulated.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public abstract class class_1937 {
    private static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(class_2960.method_60656("dimension"));
    public static final int BOTTOM_Y = -64;

    private final class_5321<class_1937> registryKey;
    private final class_269 scoreboard = new class_269();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public class_6880<class_1959> biome = class_6880.method_40223(new class_1959());
    public boolean raining;
    public boolean thundering;
    // The time of day in ticks; the host sets it.
    public long timeOfDay;
    // The enchantments, the one dynamic registry the mod reads.
    private final class_2370<class_1887> enchantments = new class_2370<>(class_7924.field_41265);
    private final class_5455 registries = new class_5455() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
            return key.equals(class_7924.field_41265) ? Optional.of((class_2378<E>) (class_2378<?>) enchantments) : Optional.empty();
        }
    };

    protected class_1937(class_2960 dimension) {
        this.registryKey = class_5321.method_29179(DIMENSION, dimension);
    }

    // isClient: true for the client world
    public boolean method_8608() {
        return this instanceof class_638;
    }

    // getRegistryManager
    public class_5455 method_30349() {
        return registries;
    }

    public void addEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }

    java.util.Collection<class_1297> entities() {
        return entities.values();
    }

    // How many entities the world holds that are not removed.
    int entityCount() {
        return (int) entities.values().stream().filter(entity -> !entity.method_31481()).count();
    }

    // getEntityById
    public class_1297 method_8469(int id) {
        class_1297 entity = entities.get(id);
        return entity == null || entity.method_31481() ? null : entity;
    }

    // getBlockState: air where nothing was set
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    // getBiome
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }

    // getTopPosition: above the highest set block of the column
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int top = BOTTOM_Y;
        for (Map.Entry<class_2338, class_2680> e : blocks.entrySet()) {
            class_2338 p = e.getKey();
            if (p.method_10263() == pos.method_10263() && p.method_10260() == pos.method_10260()
                    && e.getValue().method_26204() != class_2246.field_10124) {
                top = Math.max(top, p.method_10264() + 1);
            }
        }
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    // isSkyVisible
    public boolean method_8311(class_2338 pos) {
        return method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    public boolean method_8419() {
        return raining;
    }

    public boolean method_8546() {
        return thundering;
    }

    // getTimeOfDay
    public long method_8532() {
        return timeOfDay;
    }

    // getMoonPhase: one phase per day, eight in all
    public int method_30273() {
        return (int) (timeOfDay / 24000L % 8L + 8L) % 8;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public class_269 method_8428() {
        return scoreboard;
    }
}
