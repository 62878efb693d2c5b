/*
 * Renders a player through the model entity attached to it. The base renderer's entry points cast
 * the entity to class_742 and forward to render, which fetches the model entity, posts a
 * cancellable SpecialPlayerRenderEvent and hands the event's render data to renderModel. Name tags
 * follow distance and team-visibility rules, and may have a score line drawn under the name. The
 * texture also comes from the model entity.
 */
package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_266;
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

public class PlayerModelRenderer extends AbstractLayeredRenderer {
    public PlayerModelRenderer(class_5617.class_5618 context) {
        super(context);
        this.addLayer(new HeldItemLayer(context.method_43338()));
        this.addLayer(new ModelFeatureLayer(context));
        this.addLayer(new ExtraFeatureLayer(context));
    }

    public void render(class_742 player,
            float entityYaw, float partialTicks,
            class_4587 poseStack, class_4597 bufferSource,
            int packedLight) {
        // Players without a model entity are skipped, so this renderer draws nothing for them.
        PlayerModelEntity modelEntity = (PlayerModelEntity) player.getModelEntity().orElse(null);
        if (modelEntity == null) {
            return;
        }
        SpecialPlayerRenderEvent event = new SpecialPlayerRenderEvent(player, modelEntity, modelEntity.getModelData());
        // Listeners run before any drawing. A CANCEL result stops here; otherwise the render data
        // is read back from the event after the listeners have run.
        if (SpecialPlayerRenderEvent.EVENT.invoker().onSpecialPlayerRender(event) == SpecialPlayerRenderEvent.Result.CANCEL) {
            return;
        }
        renderModel(modelEntity, event.getRenderData(), entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    public void render(CustomModelEntity modelEntity,
            float entityYaw, float partialTicks,
            class_4587 poseStack, class_4597 bufferSource,
            int packedLight) {
        // Non-player model entities have no event, so renderModel receives null render data.
        renderModel(modelEntity, null, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public boolean method_3921(class_1309 entity) {
        // Both method_3921 overloads cast without checking, so any entity that is not a class_742
        // throws ClassCastException.
        return shouldShowName((class_742) entity);
    }

    protected void setupRotations(class_742 player,
            class_4587 poseStack, float age, float bodyRot, float partialTicks) {
        // The base rotation is applied first, so the vehicle lift below is a translation in the
        // already rotated pose.
        super.method_4058(player, poseStack, age, bodyRot, partialTicks);
        class_1297 vehicle = player.method_5854();
        // raise the player while riding these vehicles
        if (VehicleCompat.isRaisedSeat(vehicle) || VehicleCompat.isRaisedMount(vehicle)) {
            poseStack.method_22904(0.0, 0.5, 0.0);
        }
    }

    @Override
    protected void method_4058(class_1309 entity, class_4587 poseStack, float age, float bodyRot, float partialTicks) {
        setupRotations((class_742) entity, poseStack, age, bodyRot, partialTicks);
    }

    public void method_4054(class_1309 entity,
                             float entityYaw,
                             float partialTicks,
                             class_4587 poseStack,
                             class_4597 bufferSource,
                             int packedLight) {
        this.render((class_742) entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        return this.getTextureLocation((class_742) entity);
    }

    @Override
    protected void method_3926(class_1297 entity, class_2561 component, class_4587 poseStack,
            class_4597 bufferSource, int packedLight) {
        renderNameTag((class_742) entity, component, poseStack, bufferSource, packedLight);
    }

    public boolean method_3921(class_1297 entity) {
        return this.shouldShowName((class_742) entity);
    }

    public void method_3936(class_1297 entity, float entityYaw, float partialTicks, class_4587 poseStack,
            class_4597 bufferSource, int packedLight) {
        this.render((class_742) entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @NotNull
    public class_2960 getTextureLocation(class_742 player) {
        // When the player has no model entity, or its texture is null, this falls back to
        // class_1047.method_4539().
        return player.getModelEntity().map(TexturedModelEntity::getTexture).orElse(class_1047.method_4539());
    }

    protected void renderNameTag(class_742 player,
            class_2561 component, class_4587 poseStack,
            class_4597 bufferSource, int packedLight) {
        double distanceToSqr = field_4676.method_23168(player);
        // Pushed here and popped at the end, so the score-line lift does not leak into later
        // drawing.
        poseStack.method_22903();
        // The score line needs a squared distance under 100, meaning closer than 10 units. At 9
        // units (81) it is drawn; at 11 units (121) only the name is drawn.
        if (distanceToSqr < 100.0) {
            class_269 scoreboard = player.method_7327();
            class_266 objectiveForSlot = scoreboard.method_1189(2);
            if (objectiveForSlot != null) {
                // Draws the player's integer score for the display-slot-2 objective, a space, and
                // the objective's method_1114() text. The pose then shifts up 0.25875 so the name
                // tag lands above this line.
                super.method_3926(
                        player,
                        class_2561.method_43470(Integer.toString(scoreboard.method_1180(player.method_5820(), objectiveForSlot).method_1126())).method_27693(" ").method_10852(objectiveForSlot.method_1114()),
                        poseStack, bufferSource, packedLight);
                poseStack.method_22904(0.0, 0.25875, 0.0);
            }
        }
        super.method_3926(player, component, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    public boolean shouldShowName(class_742 player) {
        double distanceToSqr = field_4676.method_23168(player);
        // The cut-off is 32 or 64 depending on method_21751, and it is compared as a square. With
        // 32 the limit is 1024, so a squared distance of 1100 (about 33.2 units) hides the name.
        float f = player.method_21751() ? 32.0f : 64.0f;

        if (distanceToSqr >= f * f) {
            return false;
        }
        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        // Without a local player there is nothing to compare against, so no name is shown.
        if (localPlayer == null) {
            return false;
        }
        // z is true when method_5756 returns false for the local player. Both the team rules and
        // the final check reuse it.
        boolean z = !player.method_5756(localPlayer);
        // Team rules apply only to other players. The local player, and any player without a team,
        // go straight to the final check.
        if (player != localPlayer) {
            class_270 team = player.method_5781();
            class_270 team2 = localPlayer.method_5781();
            if (team != null) {
                // field_1442 follows z, and field_1443 always hides the name. For field_1444 and
                // field_1446, a viewer with no team just uses z. Otherwise field_1444 needs the
                // same team (method_1206) plus either method_1199 or z, and field_1446 needs a
                // different team plus z.
                return switch (team.method_1201()) {
                    case field_1442 ->
                        z;
                    case field_1443 ->
                        false;
                    case field_1444 -> {
                        if (team2 == null) {
                            yield z;
                        }
                        yield team.method_1206(team2) && (team.method_1199() || z);
                    }
                    case field_1446 -> {
                        if (team2 == null) {
                            yield z;
                        }
                        yield !team.method_1206(team2) && z;
                    }
                };
            }
        }
        // The name shows only when class_310.method_1498() passes, the player is not
        // minecraft.method_1560(), z holds and method_5782 is false.
        return class_310.method_1498()
                && player != minecraft.method_1560()
                && z
                && !player.method_5782();
    }
}
