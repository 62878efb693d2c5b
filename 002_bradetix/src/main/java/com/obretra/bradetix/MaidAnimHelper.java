/*
 * Applies synced animation commands to maids: each entry point ignores entities that are not
 * EntityMaid or whose isYsmModel() is false. It then runs a parsed molang expression on the maid's
 * data attachment, plays or stops a roulette animation chosen by name and index from the model
 * data, or copies packet variables into the maid's roaming variables.
 */
package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import it.unimi.dsi.fastutil.objects.ReferenceFloatPair;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;

public class MaidAnimHelper {

  static boolean isMaid(Entity entity) {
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

    // Nothing runs without an attachment; parse failures are logged, not rethrown.
    MaidDataAttachment.fromMaid(maid).ifPresent(attachment -> {
      try {
        MolangExpression parsedExpression = MolangParser.evaluate(molang);
        attachment.execute(parsedExpression, null);
      } catch (MolangParseException e) {
        BradeTix.LOGGER.error("Failed to execute molang " + molang, e);
      }
    });
  }

  static void playRouletteAnim(Entity event, String rouletteName, int animIndex) {
    if (!(event instanceof EntityMaid maid)) {
      return;
    }

    if (!maid.isYsmModel()) {
      return;
    }

    // -1 is the stop signal and skips the model lookup.
    if (animIndex == -1) {
      maid.stopRouletteAnim();
      return;
    }

    ModelSyncManager.findModelInfo(maid.getYsmModelId()).ifPresent(modelInfo -> {
      var data = modelInfo.getModelData().getData();
      Map<String, ? extends ImmutableObjectMap<String>> roulettes = data.getRoulettes();
      ImmutableObjectMap<String> roulette;
      // A blank or unknown roulette name falls back to the model's default roulette.
      if (StringUtils.isNotBlank(rouletteName) && roulettes.containsKey(rouletteName)) {
        roulette = roulettes.get(rouletteName);
      } else {
        roulette = data.getDefaultRoulette();
      }
      // An index at or beyond the roulette's size is ignored without a message.
      if (roulette.size() > animIndex) {
        maid.playRouletteAnim(roulette.getKey(animIndex));
      }
    });
  }

  static void applyRoamingVars(Entity entity, AnimationSyncPacket packet) {
    if (!(entity instanceof EntityMaid maid)) {
      return;
    }

    if (!maid.isYsmModel()) {
      return;
    }

    // Existing keys are overwritten; variables missing from the packet keep their old values.
    for (ReferenceFloatPair<String> pair : packet.variables) {
      maid.roamingVars.put(pair.key(), pair.valueFloat());
    }
  }
}
