/*
 * Renders players through their PlayerModelRegistry models, with held-item, extra and
 * shoulder-parrot layers, and handles their name tags. renderPlayer looks up the model, posts
 * PlayerModelEvent so listeners can cancel or pick a texture, then calls renderModel.
 * shouldRenderNameTag applies distance, visibility and team rules, and renderPlayerNameTag stacks
 * the below-name score line under the name. The entity-level methods at the end cast to
 * AbstractClientPlayer and forward to these methods.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;

public class PlayerNameTagRenderer extends AbstractPlayerRenderer {

    public PlayerNameTagRenderer(EntityRendererProvider.Context context) {
        super(context);
        addLayer(new HandItemLayer(context.getItemInHandRenderer()));
        addLayer(new ExtraRenderLayer(context));
        addLayer(new ShoulderParrotLayer(context));
    }

    public void renderPlayer(AbstractClientPlayer getplayer, float f, float f2, PoseStack pstack, MultiBufferSource buffer, int light) {
        // Players without a registry entry are skipped entirely, before any event is posted.
        PlayerModelRegistry playerModelRegistry = PlayerModelRegistry.get(getplayer).orElse(null);
        if (playerModelRegistry == null)
            return;
        PlayerModelEvent playerModelEvent = new PlayerModelEvent(getplayer, playerModelRegistry, playerModelRegistry.getModelName());
        // A cancelled event stops the draw; otherwise the texture is whatever listeners set, which
        // may be null.
        if (NeoForge.EVENT_BUS.post(playerModelEvent).isCanceled())
            return;
        renderModel(playerModelRegistry, playerModelEvent.getTexture(), f, f2, pstack, buffer, light);
    }

    public void renderPlayerEntity(PlayerPoseSource playerPoseSource, float f, float f2, PoseStack pstack, MultiBufferSource buffer, int light) {
        // Bypasses the registry and the event and always renders with a null texture.
        renderModel(playerPoseSource, null, f, f2, pstack, buffer, light);
    }

    public boolean shouldRenderNameTag(AbstractClientPlayer abstractClientPlayer) {
        double d0 = this.entityRenderDispatcher.distanceToSqr(abstractClientPlayer);
        // Range is 32 blocks when discrete and 64 otherwise, compared as squares: a player about
        // 38.7 blocks away (1500) is hidden when discrete (limit 1024) but shown otherwise (limit
        // 4096).
        float f = abstractClientPlayer.isDiscrete() ? 32.0f : 64.0f;
        if (d0 >= f * f) {
            return false;
        }
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer localplayer = minecraft.player;
        // Without a local player there is no viewer to test against, so no tag is shown.
        if (localplayer == null) {
            return false;
        }
        // flag records whether the local player can see this player at all.
        boolean flag = !abstractClientPlayer.isInvisibleTo(localplayer);
        if (abstractClientPlayer != localplayer) {
            Team team = abstractClientPlayer.getTeam();
            PlayerTeam playerteam = localplayer.getTeam();
            // For another player on a team, the team's rule gives the whole answer and the final
            // check below is not applied.
            if (team != null) {
                return switch (team.getNameTagVisibility()) {
                    case ALWAYS -> flag;
                    case NEVER -> false;
                    // A viewer outside any team sees the tag if the player is visible; a viewer on
                    // a team needs an allied team and either visibility or the team's
                    // friendly-invisibles setting.
                    case HIDE_FOR_OTHER_TEAMS -> {
                        if (playerteam == null) {
                            yield flag;
                        } else {
                            yield team.isAlliedTo(playerteam) && (team.canSeeFriendlyInvisibles() || flag);
                        }
                    }
                    // Only viewers on a non-allied team, or on none, see the tag, and only when
                    // the player is visible.
                    case HIDE_FOR_OWN_TEAM -> {
                        if (playerteam == null) {
                            yield flag;
                        } else {
                            yield !team.isAlliedTo(playerteam) && flag;
                        }
                    }
                };
            }
        }
        // Reached for the local player and for players with no team: names must be enabled, and
        // the player must not be the camera entity, must be visible and must carry no passengers.
        return Minecraft.renderNames() && abstractClientPlayer != minecraft.getCameraEntity() && flag && !abstractClientPlayer.isVehicle();
    }

    public @NotNull ResourceLocation getPlayerTexture(AbstractClientPlayer clientPlayer) {
        // Players without a registry entry get the missing-texture location instead of null.
        return PlayerModelRegistry.get(clientPlayer).map(LayerRenderState::getTexture).orElse(MissingTextureAtlasSprite.getLocation());
    }

    /**
     * Renders the nametag for players, preceded by the below-name scoreboard line when the player is close.
     */
    protected void renderPlayerNameTag(AbstractClientPlayer abstractClientPlayer, Component component, PoseStack poseStack, MultiBufferSource mbs, int packedLight, float partialTick) {
        double distance = entityRenderDispatcher.distanceToSqr(abstractClientPlayer);
        // Push and pop keep the upward shift from leaking into later rendering.
        poseStack.pushPose();

        // distance is squared, so 100.0 means within 10 blocks.
        if (distance < 100.0D) {
            Scoreboard scoreboard = abstractClientPlayer.getScoreboard();
            Objective objective = scoreboard.getDisplayObjective(DisplaySlot.BELOW_NAME);
            if (objective != null) {
                // The score line reads the number, a space, then the objective's display name; a
                // score of 7 shows as 7 followed by that name.
                super.renderNameTag(abstractClientPlayer, Component.literal(Integer.toString(scoreboard.getOrCreatePlayerScore(abstractClientPlayer, objective).get())).append(" ").append(objective.getDisplayName()), poseStack, mbs, packedLight, partialTick);
                // Raising by 0.25875 puts the player's name above the score line.
                poseStack.translate(0.0, 0.25875, 0.0);
            }
        }

        super.renderNameTag(abstractClientPlayer, component, poseStack, mbs, packedLight, partialTick);
        poseStack.popPose();
    }

    /**
     * Default rotations, raised by half a block when the vehicle matches either check.
     */
    protected void setupPlayerRotations(AbstractClientPlayer abstractClientPlayer, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks, float scale) {
        super.setupRotations(abstractClientPlayer, poseStack, ageInTicks, rotationYaw, partialTicks, scale);
        Entity vehicle = abstractClientPlayer.getVehicle();
        // Applied after the default rotations, so the half-block lift is added on top of them.
        if (FishingChecker.isFishingBobber(vehicle) || FishingChecker.isFishingLine(vehicle)) {
            poseStack.translate(0.0, 0.5, 0.0);
        }
    }

    @Override
    public boolean shouldShowName(LivingEntity livingEntity) {
        // The casts here and below assume only AbstractClientPlayer entities reach this renderer;
        // any other entity would throw ClassCastException.
        return shouldRenderNameTag((AbstractClientPlayer) livingEntity);
    }

    @Override
    protected void setupRotations(LivingEntity livingEntity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks, float scale) {
        setupPlayerRotations((AbstractClientPlayer) livingEntity, poseStack, ageInTicks, rotationYaw, partialTicks, scale);
    }

    public void render(LivingEntity livingEntity, float entityYaw, float partialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        renderPlayer((AbstractClientPlayer) livingEntity, entityYaw, partialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    public @NotNull ResourceLocation getTextureLocation(Entity entity) {
        return getPlayerTexture((AbstractClientPlayer) entity);
    }

    @Override
    protected void renderNameTag(Entity pEntity, Component pDisplayName, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, float pPartialTicks) {
        renderPlayerNameTag((AbstractClientPlayer) pEntity, pDisplayName, pPoseStack, pBuffer, pPackedLight, pPartialTicks);
    }

    /**
     * These Entity-typed methods mirror the LivingEntity ones and forward to the same player
     * methods.
     */
    public boolean shouldShowName(Entity entity) {
        return shouldRenderNameTag((AbstractClientPlayer) entity);
    }

    public void render(Entity entity, float entityYaw, float partialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        renderPlayer((AbstractClientPlayer) entity, entityYaw, partialTicks, pMatrixStack, pBuffer, pPackedLight);
    }
}
