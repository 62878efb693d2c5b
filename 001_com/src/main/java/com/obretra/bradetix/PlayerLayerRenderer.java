/*
 * Draws players through LayerRendererBase with elytra, cape and head layers, and routes the base's
 * entity-typed hooks through player-typed methods by casting, so any entity passed that is not a
 * class_742 throws ClassCastException. Drawing looks up the player's PlayerModelData and lets
 * SpecialPlayerRenderEvent listeners cancel or swap the texture before renderModel runs. Whether a
 * name tag shows depends on a distance cutoff and on team visibility rules. Labels may draw a
 * score line under the name, and the texture falls back to class_1047.method_4539() when there is
 * no model.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_267;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

public class PlayerLayerRenderer extends LayerRendererBase {
    public PlayerLayerRenderer(class_5617.class_5618 provider) {
        super(provider);
        addLayer(new ElytraFeature(provider.method_43338()));
        addLayer(new CapeFeature(provider));
        addLayer(new HeadFeature(provider));
    }

    public void renderSpecialPlayer(class_742 player, float f, float g, class_4587 pose,
                                    class_4597 buffers, int packedLight) {
        // A player without model data draws nothing.
        PlayerModelData playerModelData = (PlayerModelData) player.getModelOptional().orElse(null);
        if (playerModelData == null) {
            return;
        }
        // The event starts with the model's render texture; listeners may replace it, and the
        // texture is read back from the event at the renderModel call.
        SpecialPlayerRenderEvent playerRenderEvent = new SpecialPlayerRenderEvent(player, playerModelData, playerModelData.getRenderTexture());
        // Only a CANCEL result skips drawing; any other result goes on to renderModel.
        if (SpecialPlayerRenderEvent.EVENT.invoker().onSpecialPlayerRender(playerRenderEvent) == SpecialPlayerRenderEvent.Result.CANCEL) {
            return;
        }
        renderModel(playerModelData, playerRenderEvent.getTexture(), f, g, pose, buffers, packedLight);
    }

    public void renderSpecialPlayer(RenderableModel modelData, float f, float g, class_4587 pose,
                                    class_4597 buffers, int packedLight) {
        // Passes a null texture and fires no event, so listeners cannot cancel or change this
        // draw.
        renderModel(modelData, null, f, g, pose, buffers, packedLight);
    }

    public boolean shouldRenderNameTag(class_742 player) {
        double distance = field_4676.method_23168(player);
        // The cutoff is compared against its square, so distance is a squared value: 32 gives 1024
        // and 64 gives 4096. A squared distance of 2000 hides the tag only when method_21751() is
        // true.
        float maxDistance = player.method_21751() ? 32 : 64;
        if (distance >= maxDistance * maxDistance) {
            return false;
        }
        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        // With no local player there is nothing to compare teams against, so no tag is shown.
        if (localPlayer == null) {
            return false;
        }
        boolean notSameTeam = !player.method_5756(localPlayer);
        // Team rules apply only to other players; the local player, and any player with no team,
        // fall through to the final check.
        if (player != localPlayer) {
            class_270 team = player.method_5781();
            class_270 team2 = localPlayer.method_5781();
            if (team != null) {
                class_270.class_272 visibility = team.method_1201();
                // field_1443 always hides the tag. With team2 null, field_1444 and field_1446
                // reduce to notSameTeam. Otherwise field_1444 needs method_1206(team2) and either
                // method_1199() or notSameTeam, and field_1446 needs !method_1206(team2) and
                // notSameTeam.
                switch (visibility) {
                    case field_1443:
                        return false;
                    case field_1444:
                        return team2 == null ? notSameTeam : team.method_1206(team2) && (team.method_1199() || notSameTeam);
                    case field_1446:
                        return team2 == null ? notSameTeam : !team.method_1206(team2) && notSameTeam;
                    default:
                        return notSameTeam;
                }
            }
        }
        // The fallback needs all four: method_1498() true, the player not equal to method_1560(),
        // notSameTeam, and method_5782() false.
        return class_310.method_1498()
                && player != minecraft.method_1560()
                && notSameTeam
                && !player.method_5782();
    }

    @NotNull
    public class_2960 getPlayerTexture(class_742 player) {
        // The fallback keeps the result non-null, as @NotNull promises.
        return player.getModelOptional().map(ModelData::getTexture).orElse(class_1047.method_4539());
    }

    protected void renderLabel(class_742 player, class_2561 displayName, class_4587 pose,
                               class_4597 buffers, int packedLight) {
        // Under the squared convention above, a value below 100 means within 10, and only then is
        // the score line added.
        double distance = field_4676.method_23168(player);
        // The push is paired with the pop at the end, so the 0.25875 lift stays inside this label.
        pose.method_22903();
        if (distance < 100) {
            class_269 scoreboard = player.method_7327();
            // Uses the objective in display slot 2; a score of 7 draws "7 " followed by the
            // objective's name.
            class_266 objective = scoreboard.method_1189(2);
            if (objective != null) {
                class_267 score = scoreboard.method_1180(player.method_5820(), objective);
                super.method_3926(player, class_2561.method_43470(Integer.toString(score.method_1126())).method_27693(
                        " ").method_10852(objective.method_1114()), pose, buffers, packedLight);
                // Raises the pose so the name is drawn above the score line.
                pose.method_22904(0.0D, 0.25875D, 0.0D);
            }
        }
        // This calls super, not the local method_3926 override; that override routes back into
        // renderLabel and would recurse without end.
        super.method_3926(player, displayName, pose, buffers, packedLight);
        pose.method_22909();
    }

    /**
     * Both method_3921 overloads, for class_1309 and for class_1297, lead to the same check.
     */
    @Override
    public boolean method_3921(class_1309 livingEntity) {
        return shouldRenderNameTag((class_742) livingEntity);
    }

    public void method_4054(class_1309 livingEntity, float f, float g, class_4587 pose,
                            class_4597 buffers, int packedLight) {
        renderSpecialPlayer((class_742) livingEntity, f, g, pose, buffers, packedLight);
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        return getPlayerTexture((class_742) entity);
    }

    @Override
    protected void method_3926(class_1297 entity, class_2561 displayName, class_4587 pose,
                               class_4597 buffers, int packedLight) {
        renderLabel((class_742) entity, displayName, pose, buffers, packedLight);
    }

    public boolean method_3921(class_1297 livingEntity) {
        return shouldRenderNameTag((class_742) livingEntity);
    }

    public void method_3936(class_1297 livingEntity, float f, float g, class_4587 pose, class_4597 buffers,
                            int packedLight) {
        renderSpecialPlayer((class_742) livingEntity, f, g, pose, buffers, packedLight);
    }
}
