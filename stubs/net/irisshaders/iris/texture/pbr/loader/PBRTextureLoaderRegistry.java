// Stand-in for Iris's PBR texture loader registry (net.irisshaders.iris.texture.pbr.loader.PBRTextureLoaderRegistry): keeps the loaders by texture class.
package net.irisshaders.iris.texture.pbr.loader;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1044;

public class PBRTextureLoaderRegistry {
    public static final PBRTextureLoaderRegistry INSTANCE = new PBRTextureLoaderRegistry();

    private final Map<Class<?>, PBRTextureLoader<?>> loaderMap = new HashMap<>();

    public <T extends class_1044> void register(Class<? extends T> clazz, PBRTextureLoader<T> loader) {
        // Nothing here reads the loaders back.
        loaderMap.put(clazz, loader);
    }

}
