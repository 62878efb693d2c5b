package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * Builds the client's model bundles from a decoded model package (ModelResources) that the native
 * core hands over. Textures live at "<mod id>:<model path>/<texture name>"; the arrow texture is
 * kept under the key "/ARROW\\". No model ships with the program, so there is no built-in default.
 */
public final class ModelLoader {
    /**
     * Compared with equals, so only this exact key counts as the arrow texture.
     */
    private static final String ARROW_KEY = "/ARROW\\";

    /**
     * The package's textures in index order, with the arrow texture only when withArrow is set.
     */
    public static ModelSlotList<String, class_2960> getTextureSlots(ModelResources resources, boolean withArrow) {
        String path = resources.getMetadata().getPath();
        List<String> names = resources.getSoundIndex().getKeys().stream()
                .filter(name -> withArrow || !ARROW_KEY.equals(name)).toList();
        // Keys and locations are built from the same filtered list, so index i in one matches
        // index i in the other.
        String[] keys = names.toArray(new String[0]);
        class_2960[] locations = names.stream()
                .map(name -> ARROW_KEY.equals(name) ? NameNormalizer.toLocation(path) : NameNormalizer.toLocation(path + "/" + name))
                .toArray(class_2960[]::new);
        return new ModelSlotList<>(keys, locations);
    }

    /**
     * The package's other images (ModelResources.getModelsByName), by name.
     */
    public static Map<String, class_2960> getExtraTextures(ModelResources resources) {
        String path = resources.getMetadata().getPath();
        Map<String, class_2960> textures = Maps.newHashMap();
        // A HashMap, so iteration order is not the package's order.
        for (String name : resources.getModelsByName().keySet()) {
            textures.put(name, NameNormalizer.toLocation(path + "/" + name));
        }
        return textures;
    }

    /**
     * The first definition is the main model, the second the secondary (arm) model, a third one
     * the arrow model.
     */
    public static ModelBundle3 loadBundle(ModelResources resources, boolean isDefault, boolean strict) {
        List<ModelDefinition2> definitions = resources.getPrimaryEntries();
        Map<String, Animation> animations = Maps.newHashMap();
        // With duplicate animation names, the later entry replaces the earlier one; group names
        // behave the same below.
        for (Animation animation : resources.getSecondaryEntries()) {
            animations.put(animation.name, animation);
        }
        Map<String, ModelGroup> groups = Maps.newHashMap();
        for (ModelGroup group : resources.getTertiaryEntries()) {
            groups.put(group.getName(), group);
        }
        Map<String, ByteArrayResource> materials = Maps.newHashMap();
        resources.getResourceBytes().forEach((name, data) -> materials.put(name, new ByteArrayResource(data)));
        Map<ModelKind, ModelBundle2> layers = Maps.newEnumMap(ModelKind.class);
        // The arrow layer exists only with at least three definitions; with fewer than two, get(1)
        // below throws IndexOutOfBoundsException.
        if (definitions.size() > 2) {
            layers.put(ModelKind.ARROW, new ModelBundle2(definitions.get(2), animations, NameNormalizer.toLocation(resources.getMetadata().getPath())));
        }
        ComponentData settings = new ComponentData(List.of(), true, getExtraTextures(resources));
        HandAnimationStates states = new HandAnimationStates();
        // Every loaded animation name is reset in the new state holder before the bundle is built.
        animations.keySet().forEach(states::reset);
        return new ModelBundle3(definitions.get(0), definitions.get(1), animations, groups, getTextureSlots(resources, false),
                materials, layers, resources.getMetadata(), settings, states);
    }

    @Nullable
    public static ModelBundle3 getDefaultModel() {
        return null;
    }
}
