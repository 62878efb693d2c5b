package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.client.CameraType;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;

/**
 * Registry of named Molang queries; registerEntityValue, registerLivingValue and
 * registerPlayerValue group queries by the kind of player object their lambdas read.
 */
public class MolangQueries extends MolangQueryBase {

    public static final MolangQueries INSTANCE = new MolangQueries();

    private MolangQueries() {
        register("debug_output", new DebugOutputFunction());
        register("biome_has_all_tags", new BiomeHasAllTagsFunction());
        register("biome_has_any_tag", new BiomeHasAnyTagFunction());
        register("relative_block_has_all_tags", new RelativeBlockHasAllTagsFunction());
        register("relative_block_has_any_tag", new RelativeBlockHasAnyTagFunction());
        register("is_item_name_any", new ItemNameAnyFunction());
        register("equipped_item_all_tags", new EquippedItemAllTagsFunction());
        register("equipped_item_any_tag", new ArmorTagMatcher());
        register("position", new PositionFunction());
        register("position_delta", new PositionDeltaFunction());
        register("max_durability", new MaxDurabilityFunction());
        register("remaining_durability", new RemainingDurabilityFunction());
        register("actor_count", holder -> holder.getLevel().m_104813_());
        // With no animation player attached, time reads as 0 and the finished checks read as false
        // instead of failing.
        register("anim_time", holder -> getAnimationPlayer(holder).map(AnimationPlayer::getTime).orElse(0.0d));
        register("all_animations_finished", holder -> getAnimationPlayer(holder).map(AnimationPlayer::isAllAnimationsFinished).orElse(false));
        register("any_animation_finished", holder -> getAnimationPlayer(holder).map(AnimationPlayer::isAnyAnimationFinished).orElse(false));
        // Ticks divided by 20 give seconds, e.g. 50 ticks gives 2.5.
        register("life_time", holder -> holder.getLifetime().getTickCount() / 20.0d);
        register("head_x_rotation", holder -> holder.getHeadRotation().x);
        register("head_y_rotation", holder -> holder.getHeadRotation().y);
        register("moon_phase", holder -> holder.getLevel().m_46941_());
        register("time_of_day", holder -> ArmorSlotUtil.toTimeOfDay(holder.getLevel().m_46468_()));
        register("time_stamp", holder -> holder.getLevel().m_46468_());
        registerEntityValue("yaw_speed", holder -> getYawSpeed(holder.getPlayer()));
        registerEntityValue("cardinal_facing_2d", holder -> holder.getPlayer().m_6350_().m_122411_());
        registerEntityValue("distance_from_camera", holder
                -> holder.getMinecraft().f_91063_.m_109153_().m_90583_().m_82554_(holder.getPlayer().m_20182_()));
        registerEntityValue("eye_target_x_rotation", holder -> holder.getPlayer().m_5686_(holder.getTimer().getPartialTick()));
        registerEntityValue("eye_target_y_rotation", holder -> holder.getPlayer().m_5675_(holder.getTimer().getPartialTick()));
        registerEntityValue("ground_speed", holder -> getGroundSpeed(holder.getPlayer()));
        registerEntityValue("modified_distance_moved", holder -> holder.getPlayer().f_19787_);
        registerEntityValue("vertical_speed", holder -> getVerticalSpeed(holder.getPlayer()));
        registerEntityValue("walk_distance", holder -> holder.getPlayer().f_19788_);
        registerEntityValue("has_rider", holder -> holder.getPlayer().m_20160_());
        registerEntityValue("is_first_person", holder
                -> CameraUtil.getCameraType(holder) == CameraType.FIRST_PERSON.ordinal());
        registerEntityValue("is_in_water", holder -> holder.getPlayer().m_20069_());
        registerEntityValue("is_in_water_or_rain", holder -> holder.getPlayer().m_20071_());
        registerEntityValue("is_on_fire", holder -> holder.getPlayer().m_6060_());
        registerEntityValue("is_on_ground", holder -> holder.getPlayer().m_20096_());
        registerEntityValue("is_riding", holder -> holder.getPlayer().m_20159_());
        // Sneaking only counts while on the ground, so a crouching pose in midair reads as false.
        registerEntityValue("is_sneaking", holder -> holder.getPlayer().m_20096_()
                && holder.getPlayer().m_20089_() == Pose.CROUCHING);
        registerEntityValue("is_spectator", holder -> holder.getPlayer().m_5833_());
        registerEntityValue("is_sprinting", holder -> holder.getPlayer().m_20142_());
        registerEntityValue("is_swimming", holder -> holder.getPlayer().m_6069_());
        registerLivingValue("body_x_rotation", holder
                -> Mth.m_14179_(holder.getTimer().getPartialTick(),
                holder.getPlayer().f_19860_, holder.getPlayer().m_146909_()));
        registerLivingValue("body_y_rotation", holder -> Mth.m_14177_(Mth.m_14179_(holder.getTimer().getPartialTick(),
                holder.getPlayer().f_20884_, holder.getPlayer().f_20883_)));
        registerLivingValue("health", holder -> holder.getPlayer().m_21223_());
        registerLivingValue("max_health", holder -> holder.getPlayer().m_21233_());
        registerLivingValue("hurt_time", holder -> holder.getPlayer().f_20916_);
        registerLivingValue("is_eating", holder
                -> holder.getPlayer().m_21211_().m_41780_() == UseAnim.EAT);
        registerLivingValue("is_playing_dead", holder -> holder.getPlayer().m_21224_());
        registerLivingValue("is_sleeping", holder -> holder.getPlayer().m_5803_());
        registerLivingValue("is_using_item", holder -> holder.getPlayer().m_6117_());
        // Use durations are kept in ticks and returned in seconds, so 30 ticks reads as 1.5.
        registerLivingValue("item_in_use_duration", holder -> holder.getPlayer().m_21252_() / 20.0d);
        registerLivingValue("item_max_use_duration", holder -> getMaxUseDuration(holder.getPlayer()) / 20.0d);
        registerLivingValue("item_remaining_use_duration", holder -> holder.getPlayer().m_21212_() / 20.0d);
        registerLivingValue("equipment_count", holder -> countEquippedItems(holder.getPlayer()));
        registerPlayerValue("has_cape", holder -> isCapeVisible(holder.getPlayer()));
        registerPlayerValue("cape_flap_amount", MolangQueries::getCapeFlapAmount);
        registerPlayerValue("player_level", holder -> holder.getPlayer().f_36078_);
        // Jumping is inferred as being off the ground while not in the state checked by the first
        // condition, not riding and not in water.
        registerPlayerValue("is_jumping", holder -> !holder.getPlayer().m_150110_().f_35935_
                && !holder.getPlayer().m_20159_() && !holder.getPlayer().m_20096_() && !holder.getPlayer().m_20069_());
    }

    /**
     * Wraps a possibly null animation so the queries above can fall back to a default.
     */
    private static Optional<AnimationPlayer> getAnimationPlayer(ValueHolder<?> holder) {
        return Optional.ofNullable(holder.getAnimation());
    }

    /**
     * All four conditions must hold; a missing cloak texture alone hides the cape.
     */
    private static boolean isCapeVisible(AbstractClientPlayer player) {
        return player.m_108555_() && !player.m_20145_()
                && player.m_36170_(PlayerModelPart.CAPE)
                && player.m_108561_() != null;
    }

    /**
     * Counts only slots passing the slot-kind check that hold a non-empty stack, so the result
     * never exceeds the number of such slots.
     */
    private static int countEquippedItems(LivingEntity entity) {
        int count = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_254934_() && !ArmorItemUtil.getArmorItem(entity, slot).m_41619_()) {
                count++;
            }
        }
        return count;
    }

    /**
     * An empty use stack gives 0 so the maximum use duration is never read from it.
     */
    private static double getMaxUseDuration(LivingEntity entity) {
        ItemStack stack = entity.m_21211_();
        if (stack.m_41619_()) {
            return 0.0d;
        }
        return stack.m_41779_();
    }

    /**
     * The local player takes its yaw speed from a separate tracker; other entities use the
     * per-tick yaw change scaled by 20, so 1.5 degrees per tick reads as 30.
     */
    private static float getYawSpeed(Entity entity) {
        if (entity instanceof LocalPlayer) {
            return PlayerYawTracker.getYawSpeed();
        }
        return 20.0F * (entity.m_146908_() - entity.f_19859_);
    }

    /**
     * Horizontal speed only: the y velocity is left out, and per-tick length times 20 gives a
     * per-second value.
     */
    private static float getGroundSpeed(Entity entity) {
        Vec3 vec3 = entity.m_20184_();
        return 20.0F * Mth.m_14116_((float) (vec3.f_82479_ * vec3.f_82479_ + vec3.f_82481_ * vec3.f_82481_));
    }

    private static float getVerticalSpeed(Entity entity) {
        // Per-tick change in height times 20, so a rise of 0.25 per tick reads as 5.
        return 20 * (float) (entity.m_20182_().f_82480_ - entity.f_19855_);
    }

    // Cape swing derived from the player's cloak position and movement, normalized to 0..1.
    private static float getCapeFlapAmount(ValueHolder<AbstractClientPlayer> holder) {
        float partialTick = holder.getTimer().getPartialTick();
        AbstractClientPlayer player = holder.getPlayer();
        double d = (Mth.m_14139_(partialTick, player.f_36102_, player.f_36105_) - Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_()));
        double d2 = (Mth.m_14139_(partialTick, player.f_36103_, player.f_36106_) - Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_()));
        double d3 = (Mth.m_14139_(partialTick, player.f_36104_, player.f_36075_) - Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_()));
        // The two body yaw terms cancel back to f_20883_, so this reads the current value without
        // interpolation.
        float bodyYaw = player.f_20884_ + (player.f_20883_ - player.f_20884_);
        double sinYaw = Mth.m_14031_(bodyYaw * 0.017453292F);
        double negCosYaw = -Mth.m_14089_(bodyYaw * 0.017453292F);
        // Vertical cloak lag is clamped to -6..32 before joining the total.
        float backOffset = Mth.m_14036_((float) d2 * 10.0F, -6.0F, 32.0F);
        // The clamp already keeps this at 0 or above, so the check below never changes it.
        float forwardOffset = Mth.m_14036_((float) (d * sinYaw + d3 * negCosYaw) * 100.0F, 0.0F, 150.0F);
        if (forwardOffset < 0.0F) {
            forwardOffset = 0.0F;
        }
        float sway = Mth.m_14179_(partialTick, player.f_36099_, player.f_36100_);
        float total = backOffset + Mth.m_14031_(Mth.m_14179_(partialTick, player.f_19867_, player.f_19787_)
                * 6.0F) * 32.0F * sway;
        if (player.m_6047_()) {
            total += 25.0F;
        }
        // Offsets are shifted by 6 and divided by 108, then clamped, e.g. forwardOffset 40 and
        // total 10 give (6+20+10)/108 ≈ 0.33.
        return Mth.m_14036_((6.0F + forwardOffset / 2.0F + total) / 108.0F, 0.0F, 1.0F);
    }

}
