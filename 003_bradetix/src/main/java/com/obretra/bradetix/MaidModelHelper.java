/*
 * Helpers for maid entities, each returning without effect unless the entity is an EntityMaid
 * whose isYsmModel() is true. playMolang compiles and runs a script through the maid's capability.
 * playRoulette starts or stops a roulette animation taken from the model's lists, and
 * syncRoamingVars copies received values into the maid.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;

public class MaidModelHelper {
    static boolean isMaidEntity(Entity entity) {
        return entity instanceof EntityMaid;
    }

    @OnlyIn(Dist.CLIENT)
    static void playMolang(Entity entity, String molang) {
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        if (!maid.isYsmModel()) {
            return;
        }
        maid.getCapability(MaidCapability.CAPABILITY).ifPresent(maidCapability -> {
            // A MolangException from compiling or evaluating is logged with the script text
            // instead of propagating; without the capability nothing runs.
            try {
                maidCapability.evaluate(MolangCompiler.compile(molang), null);
            } catch (MolangException molangException) {
                BradeTix.LOGGER.error("Failed to execute molang " + molang, (Throwable) molangException);
            }
        });
    }

    static void playRoulette(Entity entity, String listName, int index) {
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        if (!maid.isYsmModel()) {
            return;
        }
        if (index == -1) {
            maid.stopRouletteAnim();
        } else {
            ModelRegistry.getModel(maid.getYsmModelId()).ifPresent(model -> {
                RouletteList list;
                RouletteData roulette = model.getAnimationData().getRoulette();
                Map<String, RouletteList> namedLists = roulette.getNamedLists();
                // A blank or unknown list name falls back to getDefaultList(), so "" or a name
                // absent from namedLists plays from the default list.
                if (StringUtils.isNotBlank(listName) && namedLists.containsKey(listName)) {
                    list = namedLists.get(listName);
                } else {
                    list = roulette.getDefaultList();
                }
                // An index at or beyond the list size is ignored, leaving any current animation
                // running.
                if (list.size() > index) {
                    maid.playRouletteAnim((String) list.get(index));
                }
            });
        }
    }

    /**
     * 同步女仆的漫游变量值
     */
    static void syncRoamingVars(Entity entity, SyncPacket packet) {
        if (!(entity instanceof EntityMaid maid)) {
            return;
        }
        if (!maid.isYsmModel()) {
            return;
        }
        for (ReferenceFloatPair varEntry : packet.roamingVars) {
            // Each entry overwrites its key; keys absent from the packet keep their old values.
            maid.roamingVars.put((String) varEntry.key(), varEntry.valueFloat());
        }
    }
}
