/*
 * Maps the first entity of a player's func_184188_bt list to a string key, using identifiers
 * registered from prefixed strings. register sorts each string into an entity-id set or a tag set.
 * getPassengerKey tries an exact entity-type match first and falls back to the tags only after
 * that. When nothing matches, the result is the empty string.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.ITag;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class PassengerModelResolver {
    private static final String EMPTY = "";
    
    private final ObjectOpenHashSet<ResourceLocation> modelEntities = new ObjectOpenHashSet<>();

    private final ObjectOpenHashSet<ResourceLocation> tagEntities = new ObjectOpenHashSet<>();

    /**
     * Both prefixes are ten characters long, and register relies on this when it cuts the value
     * with a single length.
     */
    private final String modelPrefix = "passenger" + '$';

    private final String tagPrefix = "passenger" + '#';

    public void register(String str) {
        int prefixLen = this.modelPrefix.length();
        // A string no longer than the prefix, such as "passenger$" itself, carries no value and is
        // ignored.
        if (str.length() <= prefixLen) return;
        String value = str.substring(prefixLen);
        // For example, "passenger$a:b" gives the value "a:b", which is stored as an entity id if
        // func_217855_b accepts it.
        if (str.startsWith(this.modelPrefix) && ResourceLocation.func_217855_b(value))
            this.modelEntities.add(new ResourceLocation(value));
        if (str.startsWith(this.tagPrefix) && ResourceLocation.func_217855_b(value)) {
            ResourceLocation location = new ResourceLocation(value);
            // A tag is not stored if the EntityTypeTags lookup returns null for it at registration
            // time.
            if (EntityTypeTags.func_219762_a().func_199910_a(location) == null)
                return;
            this.tagEntities.add(location);
        }
    }

    public String getPassengerKey(PlayerEntity entity) {
        List<Entity> entities = entity.func_184188_bt();
        if (entities.isEmpty())
            return EMPTY;
        Entity passenger = entities.get(0);
        // A null first entry, or one for which func_70089_S is false, yields the empty key.
        if (passenger == null || passenger.func_70089_S() == false)
            return EMPTY;
        String entityKey = getEntityKey(passenger);
        if (entityKey.isEmpty())
            return getTagKey(passenger);
        return entityKey;
    }

    private String getEntityKey(Entity entity) {
        if (this.modelEntities.isEmpty())
            return EMPTY;
        ResourceLocation location = ForgeRegistries.ENTITIES.getKey(entity.func_200600_R());
        if (location == null) {
            return EMPTY;
        }
        // If a:b was registered and is the entity's registry key, this returns "passenger$a:b".
        if (this.modelEntities.contains(location))
            return modelPrefix + location;
        return EMPTY;
    }

    private String getTagKey(final Entity entity) {
        if (this.tagEntities.isEmpty())
            return EMPTY;
        // Each tag is looked up again on every call. Because the set is hashed, the tag that
        // findFirst picks among several matches does not follow registration order.
        return this.tagEntities.stream().filter(new Predicate<ResourceLocation>() {
            @Override
            public boolean test(ResourceLocation t) {
                ITag<EntityType<?>> type = EntityTypeTags.func_219762_a().func_199910_a(t);
                if (type != null)
                    return type.func_230235_a_(entity.func_200600_R());
                return false;
            }
        }).findFirst().map(new Function<ResourceLocation, String>() {
            @Override
            public String apply(ResourceLocation t) {
                return tagPrefix + t;
            }
        }).orElse(EMPTY);
    }
}
