// Stand-in for Iris's PBR texture loader interface (net.irisshaders.iris.texture.pbr.loader.PBRTextureLoader).
package net.irisshaders.iris.texture.pbr.loader;

import net.minecraft.class_1044;
import net.minecraft.class_3300;

public interface PBRTextureLoader<T extends class_1044> {
    void load(T texture, class_3300 resourceManager, PBRTextureConsumer pbrTextureConsumer);

    interface PBRTextureConsumer {
        void acceptNormalTexture(class_1044 texture);

        void acceptSpecularTexture(class_1044 texture);
    }
}
