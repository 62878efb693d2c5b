/*
 * Builds a single shared registry that maps query names to functions reading a ValueNode: its
 * world, animation, timer, head, Minecraft client or entity. register takes plain node functions.
 * registerEntityValue, registerLivingValue and registerPlayerValue take lambdas that read an
 * Entity, a LivingEntity or an AbstractClientPlayerEntity from the node. Static helpers compute
 * values that combine several fields, such as speeds, armor counts and cape swing. Durations kept
 * as tick counts are divided by 20.0 before they are returned.
 */
package com.obretra.bradetix;

import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.settings.PointOfView;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerModelPart;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;

public class PlayerVariableRegistry extends QueryRegistry {

    /**
     * Created eagerly when the class loads, so every query below is registered once, before
     * INSTANCE can be read.
     */
    public static final PlayerVariableRegistry INSTANCE = new PlayerVariableRegistry();

    private PlayerVariableRegistry() {
        // The first twelve names map to dedicated query objects; every later name uses a lambda or
        // a method reference.
        register("debug_output", new LoggingCondition());
        register("biome_has_all_tags", new AllTagsBiomeQuery());
        register("biome_has_any_tag", new AnyTagBiomeQuery());
        register("relative_block_has_all_tags", new AllTagsRelativeBlockQuery());
        register("relative_block_has_any_tag", new AnyTagRelativeBlockQuery());
        register("is_item_name_any", new ItemNameAnyQuery());
        register("equipped_item_all_tags", new EquipmentTagCondition());
        register("equipped_item_any_tag", new EquippedAnyTagQuery());
        register("position", new PositionQuery());
        register("position_delta", new PositionDeltaQuery());
        register("max_durability", new MaxDurabilityQuery());
        register("remaining_durability", new RemainingDurabilityQuery());
        register("actor_count", valueNode -> valueNode.getWorld().func_217425_f());
        register("anim_time", valueNode -> valueNode.getAnim().getTime());
        // The tick count is divided by 20.0, so 50 ticks gives 2.5.
        register("life_time", valueNode -> valueNode.getTimer().getTicks().ticks / 20.0D);
        register("head_x_rotation", valueNode -> valueNode.getHead().rotationX);
        register("head_y_rotation", valueNode -> valueNode.getHead().rotationY);
        register("moon_phase", valueNode -> valueNode.getWorld().func_242414_af());
        register("time_of_day", valueNode -> EquipmentSlotHelper.timeOfDay(valueNode.getWorld().func_72820_D()));
        register("time_stamp", valueNode -> valueNode.getWorld().func_72820_D());
        registerEntityValue("yaw_speed", node -> yawSpeed(node.getEntity()));
        registerEntityValue("cardinal_facing_2d", node -> node.getEntity().func_174811_aO().func_176745_a());
        registerEntityValue("distance_from_camera", node -> node.getMinecraft().field_71460_t.func_215316_n()
                .func_216785_c().func_72438_d(node.getEntity().func_213303_ch()));
        registerEntityValue("eye_target_x_rotation",
                node -> node.getEntity().func_195050_f(node.getTime().getPartialTick()));
        registerEntityValue("eye_target_y_rotation",
                node -> node.getEntity().func_195046_g(node.getTime().getPartialTick()));
        registerEntityValue("ground_speed", node -> groundSpeed(node.getEntity()));
        registerEntityValue("modified_distance_moved", node -> node.getEntity().field_70140_Q);
        registerEntityValue("vertical_speed", node -> verticalSpeed(node.getEntity()));
        registerEntityValue("walk_distance", node -> node.getEntity().field_82151_R);
        registerEntityValue("has_rider", node -> node.getEntity().func_184207_aI());
        registerEntityValue("is_first_person",
                node -> node.getMinecraft().field_71474_y.func_243230_g() == PointOfView.FIRST_PERSON);
        registerEntityValue("is_in_water", node -> node.getEntity().func_70090_H());
        registerEntityValue("is_in_water_or_rain", node -> node.getEntity().func_203008_ap());
        registerEntityValue("is_on_fire", node -> node.getEntity().func_70027_ad());
        registerEntityValue("is_on_ground", node -> node.getEntity().func_233570_aj_());
        registerEntityValue("is_riding", node -> node.getEntity().func_184218_aH());
        // Reuses the call registered as is_on_ground, so a crouching pose while off the ground
        // does not count.
        registerEntityValue("is_sneaking",
                node -> node.getEntity().func_233570_aj_() && node.getEntity().func_213283_Z() == Pose.CROUCHING);
        registerEntityValue("is_spectator", node -> node.getEntity().func_175149_v());
        registerEntityValue("is_sprinting", node -> node.getEntity().func_70051_ag());
        registerEntityValue("is_swimming", node -> node.getEntity().func_203007_ba());
        registerLivingValue("body_x_rotation", node -> {
            return MathHelper.func_219799_g(node.getTime().getPartialTick(), node.getEntity().field_70127_C,
                    node.getEntity().field_70125_A);
        });
        registerLivingValue("body_y_rotation", node -> {
            return MathHelper.func_76142_g(MathHelper.func_219799_g(node.getTime().getPartialTick(),
                    node.getEntity().field_70760_ar, node.getEntity().field_70761_aq));
        });
        registerLivingValue("health", node -> node.getEntity().func_110143_aJ());
        registerLivingValue("max_health", node -> node.getEntity().func_110138_aP());
        registerLivingValue("hurt_time", node -> node.getEntity().field_70737_aN);
        registerLivingValue("is_eating", node -> ((node.getEntity().func_184607_cu().func_77975_n() == UseAction.EAT)));
        registerLivingValue("is_playing_dead", node -> node.getEntity().func_233643_dh_());
        registerLivingValue("is_sleeping", node -> node.getEntity().func_70608_bn());
        registerLivingValue("is_using_item", node -> node.getEntity().func_184587_cr());
        // Each of these three durations is divided by 20.0, so a value of 30 gives 1.5.
        registerLivingValue("item_in_use_duration", node -> node.getEntity().func_184612_cw() / 20.0D);
        registerLivingValue("item_max_use_duration", node -> getUseDuration(node.getEntity()) / 20.0D);
        registerLivingValue("item_remaining_use_duration",
                node -> node.getEntity().func_184605_cv() / 20.0D);
        registerLivingValue("equipment_count", node -> countArmorPieces(node.getEntity()));
        registerPlayerValue("has_cape", node -> hasVisibleCape(node.getEntity()));
        registerPlayerValue("cape_flap_amount", PlayerVariableRegistry::computeSwing);
        registerPlayerValue("player_level", node -> node.getEntity().field_71068_ca);
        // True only when all four checks fail: the field_75100_b flag, and the calls also
        // registered as is_riding, is_on_ground and is_in_water.
        registerPlayerValue("is_jumping", node -> !node.getEntity().field_71075_bZ.field_75100_b
                && !node.getEntity().func_184218_aH() && !node.getEntity().func_233570_aj_() && !node.getEntity().func_70090_H());
    }

    /**
     * All four checks must hold: func_152122_n true, func_82150_aj false, the CAPE part enabled
     * and func_110303_q non-null.
     */
    private static boolean hasVisibleCape(AbstractClientPlayerEntity abstractClientPlayerEntity) {
        return abstractClientPlayerEntity.func_152122_n() &&
                !abstractClientPlayerEntity.func_82150_aj() &&
                abstractClientPlayerEntity.func_175148_a(PlayerModelPart.CAPE) &&
                abstractClientPlayerEntity.func_110303_q() != null;
    }

    /**
     * Counts slots in the ARMOR group whose stack gives false for func_190926_b, so the result
     * runs from zero up to the number of ARMOR slots; slots in other groups are skipped.
     */
    private static int countArmorPieces(LivingEntity livingEntity) {
        int n = 0;
        for (EquipmentSlotType equipmentSlotType : EquipmentSlotType.values()) {
            if (equipmentSlotType.func_188453_a() == EquipmentSlotType.Group.ARMOR &&
                    !ItemStackHelper.getItemInSlot(livingEntity, equipmentSlotType).func_190926_b()) {
                ++n;
            }
        }
        return n;
    }

    /**
     * If func_190926_b is true for the active stack, 0.0 is returned instead of asking that stack
     * for func_77988_m; callers divide the result by 20.0.
     */
    private static double getUseDuration(LivingEntity livingEntity) {
        ItemStack activeStack = livingEntity.func_184607_cu();
        if (activeStack.func_190926_b()) {
            return 0.0D;
        }
        return activeStack.func_77988_m();
    }

    /**
     * A ClientPlayerEntity takes its value from RotationSpeedTracker. Any other entity gives 20
     * times field_70177_z minus field_70126_B, so a difference of 1.5 gives 30.0.
     */
    private static float yawSpeed(Entity entity) {
        if (entity instanceof ClientPlayerEntity) {
            return RotationSpeedTracker.getYawSpeed();
        }
        return 20.0f * (entity.field_70177_z - entity.field_70126_B);
    }

    /**
     * Only the first and third components of func_213322_ci are used and the second is ignored;
     * components 0.3 and 0.4 give a sum of squares of 0.25, which goes to func_76129_c before the
     * result is scaled by 20.
     */
    private static float groundSpeed(Entity entity) {
        Vector3d vector3d = entity.func_213322_ci();
        return 20.0f *
                MathHelper.func_76129_c((float) (vector3d.field_72450_a * vector3d.field_72450_a + vector3d.field_72449_c * vector3d.field_72449_c));
    }

    /**
     * The difference is cast to float before scaling, so a difference of 0.1 gives 2.0.
     */
    private static float verticalSpeed(Entity entity) {
        return 20.0f * ((float) (entity.func_213303_ch().field_72448_b - entity.field_70167_r));
    }

    // Cape swing amount, normalised to the range 0..1
    private static float computeSwing(ValueNode<AbstractClientPlayerEntity> valueNode) {
        // A single partialTick is shared by every interpolation below, so all values are sampled
        // at the same moment within the tick.
        float partialTick = valueNode.getTime().getPartialTick();
        AbstractClientPlayerEntity clientPlayer = valueNode.getEntity();
        // d, d2 and d3 each subtract two func_219803_d results taken at the same partialTick, one
        // pair for each of three component groups.
        double d =
                MathHelper.func_219803_d(partialTick, clientPlayer.field_71091_bM, clientPlayer.field_71094_bP) -
                        MathHelper.func_219803_d(partialTick, clientPlayer.field_70169_q, clientPlayer.func_226277_ct_());
        double d2 =
                MathHelper.func_219803_d(partialTick, clientPlayer.field_71096_bN, clientPlayer.field_71095_bQ) -
                        MathHelper.func_219803_d(partialTick, clientPlayer.field_70167_r, clientPlayer.func_226278_cu_());
        double d3 =
                MathHelper.func_219803_d(partialTick, clientPlayer.field_71097_bO, clientPlayer.field_71085_bR) -
                        MathHelper.func_219803_d(partialTick, clientPlayer.field_70166_s, clientPlayer.func_226281_cx_());
        // The body yaw is interpolated by hand: with field_70760_ar at 10, field_70761_aq at 20
        // and partialTick at 0.5, it comes to 15.
        float bodyYaw =
                clientPlayer.field_70760_ar + (clientPlayer.field_70761_aq - clientPlayer.field_70760_ar) * partialTick;
        // 0.017453292 is π/180 to float precision, and bodyYaw is multiplied by it before both
        // calls; d4 keeps the negated second result.
        double yawSin = MathHelper.func_76126_a(bodyYaw * 0.017453292f);
        double d4 = -MathHelper.func_76134_b(bodyYaw * 0.017453292f);
        // d2 is scaled by 10 and then bounded to -6 and 32, so a d2 of 0.5 gives 5.0.
        float verticalFlap = MathHelper.func_76131_a(((float) d2) * 10.0f, -6.0f, 32.0f);
        // d and d3 are weighted by yawSin and d4, summed, scaled by 100 and bounded to 0 and 150.
        float forwardFlap = MathHelper
                .func_76131_a((float) ((d * yawSin) + (d3 * d4)) * 100.0f, 0.0f, 150.0f);
        if (forwardFlap < 0.0f) {
            forwardFlap = 0.0f;
        }
        float walkBob =
                MathHelper.func_219799_g(partialTick, clientPlayer.field_71107_bF, clientPlayer.field_71109_bG);
        // flap is verticalFlap, plus a term scaled by 32 and walkBob whose input is an
        // interpolated distance value times 6, plus 25 when func_213453_ef is true.
        float flap = verticalFlap + (MathHelper.func_76126_a(MathHelper
                .func_219799_g(partialTick, clientPlayer.field_70141_P, clientPlayer.field_70140_Q) * 6.0f) *
                        32.0f * walkBob)
                + (clientPlayer.func_213453_ef() ? 25.0f : 0.0f);
        // With forwardFlap at 20 and flap at 10, the sum is (6 + 10 + 10) / 108 ≈ 0.24 before the
        // final bounds are applied.
        return MathHelper.func_76131_a((6.0f + (forwardFlap / 2.0f) + flap) / 108.0f, 0.0f, 1.0f);
    }
}
