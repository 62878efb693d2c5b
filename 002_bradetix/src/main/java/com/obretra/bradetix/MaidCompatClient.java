/*
 * Client-only bridge to the maid mod, made of static helpers that register event handlers, install
 * a renderer factory, test entities and items against the mod's types, and fetch maid sounds from
 * loaded model resources. The type tests answer false for entities of other kinds, and for those
 * entities the other helpers do nothing or return an empty string or null.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.client.renderer.entity.EntityMaidRenderer;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityChair;
import com.github.tartaricacid.touhoulittlemaid.entity.item.EntitySit;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.item.ItemHakureiGohei;
import com.mojang.blaze3d.audio.SoundBuffer;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.common.NeoForge;

@OnlyIn(Dist.CLIENT)
public class MaidCompatClient {
    static void registerEvents() {
        NeoForge.EVENT_BUS.register(new ClientEventHandler());
        NeoForge.EVENT_BUS.register(new MaidEventHandler());
        NeoForge.EVENT_BUS.register(new MaidClientEventHandler());
    }

    static void registerRenderers() {
        // Replaces the maid renderer's static factory so that maids are built with
        // YsmEntityMaidRenderer; it takes effect only for renderers created after this runs.
        EntityMaidRenderer.YSM_ENTITY_MAID_RENDERER = YsmEntityMaidRenderer::new;
    }

    static boolean isMaid(Entity entity) {
        return entity instanceof EntityMaid;
    }

    static boolean isChair(Entity entity) {
        return entity instanceof EntityChair;
    }

    static boolean isSit(Entity entity) {
        return entity instanceof EntitySit;
    }

    static String getChairModelId(Entity entity) {
        if (entity instanceof EntityChair chair) {
            return chair.getModelId();
        }
        return "";
    }

    static boolean isMaidFishing(LivingEntity entity) {
        return entity instanceof EntityMaid maid && maid.fishing != null;
    }

    static void setMaidFlag(LivingEntity entity) {
        if (entity instanceof EntityMaid maid) {
            // The flag is set only when the maid has a model bridge; otherwise nothing happens.
            MaidModelBridge.fromMaid(maid).ifPresent(bridge -> bridge.setFlag(true));
        }
    }

    static boolean isHakureiGohei(Item item) {
        return item instanceof ItemHakureiGohei;
    }

    static SoundBuffer loadMaidSound(Entity maid, String resourceName) {
        if (maid instanceof EntityMaid entityMaid) {
            // Looks up the maid's model by name and takes the named resource as SoundData. The
            // nested Optional is flattened with orElse, and a missing bridge, model or resource
            // all end in null.
            return (SoundBuffer) ((Optional) MaidModelBridge.fromMaid(entityMaid)
                    .map(bridge -> ModelRegistry.findModel(bridge.getModelName())
                            .map(data -> (SoundData) data.getResources().get(resourceName)))
                    .orElse(Optional.empty()))
                    .map((Function<SoundData, SoundBuffer>) modelData -> new SoundBuffer(modelData.getData(), modelData.getFormat()))
                    .orElse(null);
        }
        return null;
    }
}
