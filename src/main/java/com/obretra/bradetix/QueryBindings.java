/*
 * Builds the single table of named query functions that expressions can call, all registered once
 * in the private constructor. Some names map to dedicated function classes, and the rest map to
 * lambdas over the evaluation context. The registerEntityValue, registerLivingValue and
 * registerPlayerValue variants take lambdas typed to narrower entity contexts; the player variant,
 * for example, passes an EntityContext of class_742. Tick-based values are divided by 20 to give
 * seconds, and per-tick movement is multiplied by 20 to give per-second speeds. The private static
 * helpers hold the calculations that are too long for a one-line lambda.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1664;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_4050;
import net.minecraft.class_5498;
import net.minecraft.class_742;
import net.minecraft.class_746;

public class QueryBindings extends MolangQueryBase {

    /**
     * The shared instance, filled once when this class is initialised.
     */
    public static final QueryBindings INSTANCE = new QueryBindings();

    private QueryBindings() {
        register("debug_output", new LogFunction());
        register("biome_has_all_tags", new TagCondition());
        register("biome_has_any_tag", new EntityTagMatcher());
        register("relative_block_has_all_tags", new SupportedBlockCheck());
        register("relative_block_has_any_tag", new BlockNearbyTag());
        register("is_item_name_any", new ArmorItemCondition());
        register("equipped_item_all_tags", new ArmorTagPredicate());
        register("equipped_item_any_tag", new EquippedItemTagFunction());
        register("position", new PositionFunction());
        register("position_delta", new EntityPositionDeltaVariable());
        register("max_durability", new ArmorDamageQuery());
        register("remaining_durability", new DurabilityRemainingFunction());
        register("actor_count", holder -> holder.getWorld().method_18120());
        // The animation queries read the context's parent Easing. With no parent they fall back to
        // 0 or false instead of failing.
        register("anim_time", holder -> getAnimationPlayer(holder).map(Easing::getTime).orElse(0.0d));
        register("all_animations_finished", holder -> getAnimationPlayer(holder).map(Easing::isAllAnimationsFinished).orElse(false));
        register("any_animation_finished", holder -> getAnimationPlayer(holder).map(Easing::isAnyAnimationFinished).orElse(false));
        // Render time is in ticks, so dividing by 20 gives seconds; for example, 100 ticks gives
        // 5.0.
        register("life_time", holder -> holder.getRenderState().getTime() / 20.0d);
        register("head_x_rotation", holder -> holder.getMolangScope().posZ);
        register("head_y_rotation", holder -> holder.getMolangScope().posX);
        register("moon_phase", holder -> holder.getWorld().method_30273());
        // time_of_day passes the world time through ParserUtils.getDayFraction, while time_stamp
        // returns the same raw value unchanged.
        register("time_of_day", holder -> ParserUtils.getDayFraction(holder.getWorld().method_8532()));
        register("time_stamp", holder -> holder.getWorld().method_8532());
        // The yaw, ground and vertical speed helpers scale a per-tick change by 20 to give a
        // per-second rate.
        registerEntityValue("yaw_speed", holder -> getYawSpeed(holder.getEntity()));
        registerEntityValue("cardinal_facing_2d", holder -> holder.getEntity().method_5735().method_10146());
        registerEntityValue("distance_from_camera", holder
                -> holder.getClient().field_1773.method_19418().method_19326().method_1022(holder.getEntity().method_19538()));
        registerEntityValue("eye_target_x_rotation", holder -> holder.getEntity().method_5695(holder.getRenderState().getPartialTick()));
        registerEntityValue("eye_target_y_rotation", holder -> holder.getEntity().method_5705(holder.getRenderState().getPartialTick()));
        registerEntityValue("ground_speed", holder -> getGroundSpeed(holder.getEntity()));
        registerEntityValue("modified_distance_moved", holder -> holder.getEntity().field_5973);
        registerEntityValue("vertical_speed", holder -> getVerticalSpeed(holder.getEntity()));
        registerEntityValue("walk_distance", holder -> holder.getEntity().field_6003);
        registerEntityValue("has_rider", holder -> holder.getEntity().method_5782());
        // Compares the view value from ModelFilters with the ordinal of one class_5498 constant,
        // so the constant order and that value must agree.
        registerEntityValue("is_first_person", holder
                -> ModelFilters.getPersonView(holder) == class_5498.field_26664.ordinal());
        registerEntityValue("is_in_water", holder -> holder.getEntity().method_5799());
        registerEntityValue("is_in_water_or_rain", holder -> holder.getEntity().method_5721());
        registerEntityValue("is_on_fire", holder -> holder.getEntity().method_5809());
        registerEntityValue("is_on_ground", holder -> holder.getEntity().method_24828());
        registerEntityValue("is_riding", holder -> holder.getEntity().method_5765());
        // Uses the same ground check as is_on_ground, so the pose test class_4050.field_18081
        // alone is not enough: in mid-air this query reads false.
        registerEntityValue("is_sneaking", holder -> holder.getEntity().method_24828()
                && holder.getEntity().method_18376() == class_4050.field_18081);
        registerEntityValue("is_spectator", holder -> holder.getEntity().method_7325());
        registerEntityValue("is_sprinting", holder -> holder.getEntity().method_5624());
        registerEntityValue("is_swimming", holder -> holder.getEntity().method_5681());
        registerLivingValue("body_x_rotation", holder
                -> class_3532.method_16439(holder.getRenderState().getPartialTick(),
                holder.getEntity().field_6004, holder.getEntity().method_36455()));
        // The body angle is interpolated by partial tick like body_x_rotation, then passed through
        // class_3532.method_15393 before it is returned.
        registerLivingValue("body_y_rotation", holder -> class_3532.method_15393(class_3532.method_16439(holder.getRenderState().getPartialTick(),
                holder.getEntity().field_6220, holder.getEntity().field_6283)));
        registerLivingValue("health", holder -> holder.getEntity().method_6032());
        registerLivingValue("max_health", holder -> holder.getEntity().method_6063());
        registerLivingValue("hurt_time", holder -> holder.getEntity().field_6235);
        registerLivingValue("is_eating", holder
                -> holder.getEntity().method_6030().method_7976() == class_1839.field_8950);
        registerLivingValue("is_playing_dead", holder -> holder.getEntity().method_29504());
        registerLivingValue("is_sleeping", holder -> holder.getEntity().method_6113());
        registerLivingValue("is_using_item", holder -> holder.getEntity().method_6115());
        // All three use-duration queries are in ticks divided by 20; item_max_use_duration goes
        // through getMaxUseDuration, which gives 0 when nothing is in use.
        registerLivingValue("item_in_use_duration", holder -> holder.getEntity().method_6048() / 20.0d);
        registerLivingValue("item_max_use_duration", holder -> getMaxUseDuration(holder.getEntity()) / 20.0d);
        registerLivingValue("item_remaining_use_duration", holder -> holder.getEntity().method_6014() / 20.0d);
        registerLivingValue("equipment_count", holder -> countEquippedItems(holder.getEntity()));
        registerPlayerValue("has_cape", holder -> isCapeVisible(holder.getEntity()));
        registerPlayerValue("cape_flap_amount", QueryBindings::getCapeFlapAmount);
        registerPlayerValue("player_level", holder -> holder.getEntity().field_7520);
        // True only when none of these holds: the ability flag field_7479, riding (as in
        // is_riding), being on the ground (as in is_on_ground), or being in water (as in
        // is_in_water).
        registerPlayerValue("is_jumping", holder -> !holder.getEntity().method_31549().field_7479
                && !holder.getEntity().method_5765() && !holder.getEntity().method_24828() && !holder.getEntity().method_5799());
    }

    /**
     * Wraps a possibly null parent so the animation queries can supply defaults with orElse.
     */
    private static Optional<Easing> getAnimationPlayer(EntityContext<?> holder) {
        return Optional.ofNullable(holder.getParent());
    }

    /**
     * All three conditions must hold; a missing cloak texture alone hides the cape.
     */
    private static boolean isCapeVisible(class_742 player) {
        return !player.method_5767()
                && player.method_7348(class_1664.field_7559)
                && player.method_52814().comp_1627() != null;
    }

    /**
     * Counts slots whose type is class_1304.class_1305.field_6178 and whose stack from
     * HeldItemFinder.getEquippedShield is not empty. Slots of any other type are skipped, and the
     * result is 0 when none match.
     */
    private static int countEquippedItems(class_1309 entity) {
        int count = 0;
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178 && !HeldItemFinder.getEquippedShield(entity, slot).method_7960()) {
                count++;
            }
        }
        return count;
    }

    /**
     * An empty active stack returns 0 without asking the stack for a duration.
     */
    private static double getMaxUseDuration(class_1309 entity) {
        class_1799 stack = entity.method_6030();
        if (stack.method_7960()) {
            return 0.0d;
        }
        return stack.method_7935(entity);
    }

    /**
     * For a class_746 entity the value comes from PlayerSpeedTracker. Other entities use the
     * current angle minus the previous-tick angle, times 20; for example, a change of 3 in one
     * tick gives 60.
     */
    private static float getYawSpeed(class_1297 entity) {
        if (entity instanceof class_746) {
            return PlayerSpeedTracker.getSpeed();
        }
        return 20.0F * (entity.method_36454() - entity.field_5982);
    }

    /**
     * Uses only the two horizontal velocity components: sqrt(x² + z²) × 20. For example, a
     * velocity of (0.3, any, 0.4) gives 0.5 per tick, which becomes 10.0.
     */
    private static float getGroundSpeed(class_1297 entity) {
        class_243 vec3 = entity.method_18798();
        return 20.0F * class_3532.method_15355((float) (vec3.field_1352 * vec3.field_1352 + vec3.field_1350 * vec3.field_1350));
    }

    /**
     * Current height minus the previous-tick height, times 20; for example, a rise of 0.1 in one
     * tick gives 2.0, and falling gives a negative value.
     */
    private static float getVerticalSpeed(class_1297 entity) {
        return 20 * (float) (entity.method_19538().field_1351 - entity.field_6036);
    }

    // Cape swing derived from the player's cloak position and movement, normalized to 0..1.
    private static float getCapeFlapAmount(EntityContext<class_742> holder) {
        float partialTick = holder.getRenderState().getPartialTick();
        class_742 player = holder.getEntity();
        // d, d2 and d3 are the per-axis offsets between the interpolated cloak position and the
        // interpolated entity position.
        double d = (class_3532.method_16436(partialTick, player.field_7524, player.field_7500) - class_3532.method_16436(partialTick, player.field_6014, player.method_23317()));
        double d2 = (class_3532.method_16436(partialTick, player.field_7502, player.field_7521) - class_3532.method_16436(partialTick, player.field_6036, player.method_23318()));
        double d3 = (class_3532.method_16436(partialTick, player.field_7522, player.field_7499) - class_3532.method_16436(partialTick, player.field_5969, player.method_23321()));
        float bodyYaw = player.field_6220 + (player.field_6283 - player.field_6220);
        // 0.017453292 is π/180, which turns the angle in degrees into radians for the sine and
        // cosine.
        double sinYaw = class_3532.method_15374(bodyYaw * 0.017453292F);
        double negCosYaw = -class_3532.method_15362(bodyYaw * 0.017453292F);
        // The vertical offset is scaled by 10 and clamped to −6..32. The horizontal offset,
        // projected on the facing direction, is scaled by 100 and clamped to 0..150.
        float backOffset = class_3532.method_15363((float) d2 * 10.0F, -6.0F, 32.0F);
        float forwardOffset = class_3532.method_15363((float) (d * sinYaw + d3 * negCosYaw) * 100.0F, 0.0F, 150.0F);
        if (forwardOffset < 0.0F) {
            forwardOffset = 0.0F;
        }
        // Adds a wave to backOffset: the sine of the interpolated field_5973 distance times 6,
        // scaled by 32 and by the interpolated sway factor.
        float sway = class_3532.method_16439(partialTick, player.field_7505, player.field_7483);
        float total = backOffset + class_3532.method_15374(class_3532.method_16439(partialTick, player.field_6039, player.field_5973)
                * 6.0F) * 32.0F * sway;
        // When method_18276 holds, a fixed 25 is added before normalising.
        if (player.method_18276()) {
            total += 25.0F;
        }
        // Shifts by 6, divides by 108 and clamps to 0..1. For example, forwardOffset 0 and total 0
        // give 6/108 ≈ 0.056, while forwardOffset 150 and total 27 give (6 + 75 + 27)/108 = 1.0.
        return class_3532.method_15363((6.0F + forwardOffset / 2.0F + total) / 108.0F, 0.0F, 1.0F);
    }

}
