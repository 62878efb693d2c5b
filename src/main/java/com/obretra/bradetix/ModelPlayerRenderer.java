/*
 * Renders players through EntityModelRenderer using each player's model context. The constructor
 * attaches head, feature and elytra layers, and the game renderer hooks at the end forward to the
 * player-typed methods. Drawing a player needs a context on that player: the code builds a
 * PlayerRenderContext, lets the special-player render event cancel the draw, and otherwise renders
 * with the texture the context holds. A separate check combines squared distance, teams and
 * invisibility, and the label drawer can stack a scoreboard line above the given text.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8646;

import org.jetbrains.annotations.NotNull;

public class ModelPlayerRenderer extends EntityModelRenderer<class_742, ConditionTarget> {

    public ModelPlayerRenderer(class_5617.class_5618 context) {
        super(context);

        addLayer(new HeadLayer(context.method_43338()));
        addLayer(new ModelFeatureRenderer(context));
        addLayer(new ElytraLayer(context));
    }

    /**
     * Nothing is drawn when the player has no context. The event can cancel before any drawing
     * starts, and the texture is read from the render context only after the callback returns.
     */
    public void renderSpecialPlayer(class_742 abstractClientPlayer, float f, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int i) {
        LocalPlayerContext playerContext = abstractClientPlayer.getContext().orElse(null);

        if (playerContext == null) {
            return;
        }

        PlayerRenderContext playerRenderContext = new PlayerRenderContext(abstractClientPlayer, playerContext, playerContext.getAnimationName());
        PlayerRenderContext.SpecialPlayerRenderCallback renderCallback = PlayerRenderContext.specialPlayerRenderEvent.invoker();

        if (renderCallback.onSpecialPlayerRender(playerRenderContext) == PlayerRenderContext.RenderResult.CANCEL) {
            return;
        }

        renderModel(playerContext, playerRenderContext.getTexture(), f, partialTicks, poseStack, multiBufferSource, i);
    }

    /**
     * Passes a null texture to the fuller overload and leaves the texture choice to it.
     */
    public void renderModel(ConditionTarget playerState, float f, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int i) {
        renderModel(playerState,  null, f, partialTicks, poseStack, multiBufferSource, i);
    }

    public boolean shouldRenderModel(class_742 player) {
        // This squared distance is compared with a squared limit. At 40 blocks it is 1600, which
        // fails the 32-block limit (1024) used when method_21751 is true but passes the 64-block
        // limit (4096).
        double distance = field_4676.method_23168(player);
        float squareRenderDistance = player.method_21751() ? 32.0f : 64.0f;
        if (distance >= squareRenderDistance * squareRenderDistance) {
            return false;
        }
        class_310 minecraftClient = class_310.method_1551();
        class_746 localPlayer = minecraftClient.field_1724;
        // Without a local player there is no viewer to test against, so no player qualifies.
        if (localPlayer == null) {
            return false;
        }
        boolean canSeePlayer = !player.method_5756(localPlayer);
        // The local player skips the team rules. It qualifies only when method_1498 holds, it is
        // not the camera entity, it is not hidden from itself and method_5782 is false.
        if (player == localPlayer) {
            return class_310.method_1498() && player != minecraftClient.method_1560() && canSeePlayer && !player.method_5782();
        }
        class_270 abstractTeam = player.method_5781();
        class_268 localTeam = localPlayer.method_5781();
        // The team decides for other players. field_1443 always hides the player, and field_1442
        // follows canSeePlayer. field_1444 needs a shared team, and method_1199 being true lets it
        // pass even when canSeePlayer is false. field_1446 needs a different team plus
        // canSeePlayer. A viewer without a team falls back to canSeePlayer.
        if (abstractTeam != null) {
            class_270.class_272 nameTagVisibility2 = abstractTeam.method_1201();
            return switch (nameTagVisibility2) {
                case field_1442: {
                    yield canSeePlayer;
                }
                case field_1443: {
                    yield false;
                }
                case field_1444: {
                    yield localTeam == null ? canSeePlayer : (abstractTeam.method_1206(localTeam) && (abstractTeam.method_1199() || canSeePlayer));
                }
                case field_1446: {
                    yield localTeam == null ? canSeePlayer : (!abstractTeam.method_1206(localTeam) && canSeePlayer);
                }
                // Reached only if the enum holds a constant at run time that this switch does not
                // list.
                default:
                    throw new IncompatibleClassChangeError();
            };
        }
        // Other players without a team face the same conditions as the local-player branch.
        return class_310.method_1498() && player != minecraftClient.method_1560() && canSeePlayer && !player.method_5782();
    }

    @NotNull
    public class_2960 getTextureLocation(class_742 abstractClientPlayer) {
        // Falls back to class_1047.method_4539() when the player carries no context.
        return abstractClientPlayer.getContext().map(ConditionTarget::getTextureLocation).orElse(class_1047.method_4539());
    }

    protected void renderPlayerNameTag(class_742 abstractClientPlayer, class_2561 component, class_4587 poseStack, class_4597 multiBufferSource, int i, float f) {
        double distance = field_4676.method_23168(abstractClientPlayer);
        // The push here and the pop at the end keep the upward shift for the score line from
        // reaching later drawing.
        poseStack.method_22903();
        // The distance is squared, so the score line appears only within 10 blocks.
        if (distance < 100.0) {
            class_269 scoreboard = abstractClientPlayer.method_7327();
            class_266 objective = scoreboard.method_1189(class_8646.field_45158);
            if (objective != null) {
                // The line reads as the score number, a space, then the text from the objective's
                // method_1114.
                class_2561 component2 = class_2561.method_43470(Integer.toString(scoreboard.method_1180(abstractClientPlayer, objective).method_55409())).method_27693(" ").method_10852(objective.method_1114());
                // Calls the parent drawer directly, because this.method_3926 routes back into
                // renderPlayerNameTag and would recurse.
                super.method_3926(abstractClientPlayer, component2, poseStack, multiBufferSource, i, f);
                // Raises the main text by 0.25875 so it sits above the score line.
                poseStack.method_22904(0.0, 0.25875, 0.0);
            }
        }
        super.method_3926(abstractClientPlayer, component, poseStack, multiBufferSource, i, f);
        poseStack.method_22909();
    }

    // Game renderer hooks delegate to the player-typed methods above.
    @Override
    public boolean method_3921(class_742 player) {
        return shouldRenderModel(player);
    }

    @Override
    public void method_4054(class_742 player, float f, float partialTicks, class_4587 poseStack, class_4597 multiBufferSource, int i) {
        renderSpecialPlayer(player, f, partialTicks, poseStack, multiBufferSource, i);
    }

    @NotNull
    @Override
    public class_2960 method_3931(class_1297 player) {
        // The cast requires a class_742; any other class_1297 throws ClassCastException, and the
        // same holds in method_3926 below.
        return getTextureLocation((class_742) player);
    }

    @Override
    protected void method_3926(class_1297 player, class_2561 component, class_4587 poseStack, class_4597 multiBufferSource, int i, float f) {
        renderPlayerNameTag((class_742) player, component, poseStack, multiBufferSource, i, f);
    }
}
