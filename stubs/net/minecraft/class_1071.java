// Stand-in for Minecraft's player skin provider (intermediary class_1071): skins the host sets per player.
package net.minecraft;

import com.google.common.hash.Hashing;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class class_1071 {
    private static final class_2960 STEVE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    private final Map<UUID, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture>> textures = new HashMap<>();

    public void setTextures(UUID player, Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> playerTextures) {
        textures.put(player, playerTextures);
    }

    // getTextures (older form)
    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> method_4654(GameProfile profile) {
        return textures.getOrDefault(profile.getId(), Map.of());
    }

    // loadSkin (older form): the id the downloaded skin is kept under
    public class_2960 method_4656(MinecraftProfileTexture texture, MinecraftProfileTexture.Type type) {
        // Nothing is downloaded here.
        String hash = Hashing.sha1().hashString(texture.getUrl(), StandardCharsets.UTF_8).toString();
        return class_2960.method_60656("skins/" + hash);
    }

    // getSkinTextures: the player's skin, else the default one
    public class_8685 method_52862(GameProfile profile) {
        MinecraftProfileTexture skin = method_4654(profile).get(MinecraftProfileTexture.Type.SKIN);
        // Always Steve; Minecraft picks its default skin from the profile's UUID.
        return new class_8685(skin != null ? method_4656(skin, MinecraftProfileTexture.Type.SKIN) : STEVE, null);
    }
}
