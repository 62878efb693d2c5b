/*
 * Builds the single registry of named variables that animation expressions can read, binding each
 * name to a handler that computes a value from an entity holder. The private constructor runs once
 * for INSTANCE and binds every name through the register helpers inherited from VariableRegistry.
 * The helper used decides what entity type the handler receives: registerLiving handlers take
 * EntityHolder<class_1309>, and registerProjectile handlers cast the entity to ProjectileAccessor.
 * Most handlers call the private static helpers below, which read entity, world or client state
 * each time an expression is evaluated. The dump_* handlers only write log lines when debugging is
 * on, and they evaluate to null.
 */
package com.obretra.bradetix;

import java.util.Comparator;
import java.util.Locale;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1453;
import net.minecraft.class_1657;
import net.minecraft.class_1667;
import net.minecraft.class_1679;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4050;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

/**
 * Expression engine variable registry, used to register the built-in keywords that can be used in animation scripts,
 * so that these keywords can be accessed in expressions
 *
 * Entity expression variables are used to add logic-related fields
 */
public class EntityVariableRegistry extends VariableRegistry {
    /**
     * Shared instance built when the class is initialised, so all registrations below happen
     * exactly once.
     */
    public static final EntityVariableRegistry INSTANCE = new EntityVariableRegistry();

    /**
     * Private, so INSTANCE is the only registry of this type; later registrations under an
     * existing name depend on how VariableRegistry treats duplicates.
     */
    private EntityVariableRegistry() {
        register("dump_equipped_item", new DumpEquippedItemVariable());
        register("dump_relative_block", new DumpRelativeBlockVariable());
        register("dump_mods", EntityVariableRegistry::dumpMods);
        registerEntity("dump_effects", EntityVariableRegistry::dumpEffects);
        registerEntity("dump_biome", EntityVariableRegistry::dumpBiome);
        register("mod_version", new ModVersionVariable());
        register("equipped_enchantment_level", new EquippedEnchantmentLevelVariable());
        register("effect_level", new EffectLevelVariable());
        register("relative_block_name", new RelativeBlockNameVariable());
        register("bone_rot", new BoneRotationVariable());
        register("bone_pos", new BonePositionVariable());
        register("bone_scale", new BoneScaleVariable());
        register("bone_pivot_abs", new BonePivotAbsVariable());
        register("head_yaw", holder -> holder.getHeadRotation().headYaw);
        register("head_pitch", holder -> holder.getHeadRotation().headPitch);
        register("weather", holder -> getWeatherState(holder.getWorld()));
        register("dimension_name", holder -> holder.getWorld().method_27983().method_29177().toString());
        // Read from the client singleton rather than the holder, so every entity sees the same
        // value in a given frame.
        register("fps", holder -> class_310.method_1551().method_47599());
        registerEntity("input_vertical", KeyInputState::getVertical);
        registerEntity("input_horizontal", KeyInputState::getHorizontal);
        registerEntity("person_view", CameraViewState::getViewState);
        registerEntity("rendering_in_paperdoll", (holder) -> ParrotPerchUtil.isRenderingInPaperdoll());
        registerEntity("is_passenger", (holder) -> (holder.getEntity()).method_5765());
        registerEntity("is_sleep", (holder) -> (holder.getEntity()).method_18376() == class_4050.field_18078);
        // Both conditions must hold; because of &&, the pose is only compared when method_24828
        // returns true.
        registerEntity("is_sneak", holder -> holder.getEntity().method_24828()
                && holder.getEntity().method_18376() == class_4050.field_18081);
        registerEntity("biome_category", holder -> describeEntity(holder.getEntity()));
        registerEntity("is_open_air", holder -> isOpenAir(holder.getEntity()));
        registerEntity("eye_in_water", (holder) -> (holder.getEntity()).method_5869());
        registerEntity("frozen_ticks", (holder) -> holder.getEntity().method_32312());
        registerEntity("air_supply", (holder) -> holder.getEntity().method_5669());
        registerLiving("has_helmet", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6169));
        registerLiving("has_chest_plate", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6174));
        registerLiving("has_leggings", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6172));
        registerLiving("has_boots", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6166));
        registerLiving("has_mainhand", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6173));
        registerLiving("has_offhand", (holder) -> hasEquipmentInSlot(holder.getEntity(), class_1304.field_6171));
        // Uses the one-argument overload of getEquipmentStack instead of a slot, unlike the has_*
        // slot checks above.
        registerLiving("has_elytra", (holder) -> !EquipmentUtil.getEquipmentStack(holder.getEntity()).method_7960());
        registerLiving("is_riptide", (holder) -> (holder.getEntity()).method_6123());
        registerLiving("armor_value", (holder) -> (holder.getEntity()).method_6096());
        registerLiving("hurt_time", (holder) -> (holder.getEntity()).field_6235);
        registerLiving("is_close_eyes", holder -> isBlinking(holder.getContext(), holder.getEntity()));
        registerLiving("rendering_in_inventory", CameraViewState::isRenderingInInventory);
        registerLiving("on_ladder", (holder) -> (holder.getEntity()).method_6101());
        registerLiving("ladder_facing", new LadderFacingVariable());
        registerLiving("arrow_count", (holder) -> (holder.getEntity()).method_6022());
        registerLiving("stinger_count", (holder) -> (holder.getEntity()).method_21753());
        registerLiving("entity_type", EntityVariableRegistry::getEntityTypeName);
        registerLiving("is_player", (holder) -> "player".equals(getEntityTypeName(holder)));
        registerLiving("is_maid", (holder) -> "maid".equals(getEntityTypeName(holder)));
        registerLiving("food_level", EntityVariableRegistry::getFoodLevel);
        registerLiving("mainhand_charged_crossbow", holder -> isChargedCrossbow(holder, class_1268.field_5808));
        registerLiving("offhand_charged_crossbow", holder -> isChargedCrossbow(holder, class_1268.field_5810));
        registerLiving("is_fishing", EntityVariableRegistry::hasOpenInventory);
        registerLivingValue("texture_name", new TextureNameVariable());
        // Math.toDegrees treats the field as radians, so a stored 1.5708 reads as about 90 in
        // expressions.
        registerLivingValue("elytra_rot_x", holder -> Math.toDegrees((holder.getEntity()).field_3900));
        registerLivingValue("elytra_rot_y", holder -> Math.toDegrees((holder.getEntity()).field_3899));
        registerLivingValue("elytra_rot_z", holder -> Math.toDegrees((holder.getEntity()).field_3898));
        registerLivingValue("first_person_mod_hide", new FirstPersonModHideVariable());
        registerLivingValue("has_left_shoulder_parrot", (holder) -> hasParrot(holder.getEntity(), true));
        registerLivingValue("has_right_shoulder_parrot", (holder) -> hasParrot(holder.getEntity(), false));
        registerLivingValue("left_shoulder_parrot_variant", (holder) -> getParrotVariant(holder.getEntity(), true));
        registerLivingValue("right_shoulder_parrot_variant", (holder) -> getParrotVariant(holder.getEntity(), false));
        registerLivingValue("attack_damage", holder -> holder.getEntity().method_45325(class_5134.field_23721));
        registerLivingValue("attack_speed", holder -> holder.getEntity().method_45325(class_5134.field_23723));
        registerLivingValue("attack_knockback", holder -> holder.getEntity().method_45325(class_5134.field_23722));
        registerLivingValue("movement_speed", holder -> holder.getEntity().method_45325(class_5134.field_23719));
        registerLivingValue("knockback_resistance", holder -> holder.getEntity().method_45325(class_5134.field_23718));
        registerLivingValue("luck", holder -> holder.getEntity().method_45325(class_5134.field_23726));
        // These handlers ignore the holder and return the same fixed number for every entity.
        registerLivingValue("block_reach", holder -> 4.5D);
        registerLivingValue("entity_reach", holder -> 3);
        registerLivingValue("swim_speed", holder -> 1);
        registerLivingValue("entity_gravity", holder -> 0.08D);
        registerLivingValue("step_height_addition", holder -> 0);
        registerLivingValue("nametag_distance", holder -> 64);
        register("first_order", new FirstOrderVariable());
        register("second_order", new SecondOrderVariable());
        register("particle", new MolangFlagFunction(false));
        register("abs_particle", new MolangFlagFunction(true));
        register("perlin_noise", new PerlinNoiseVariable());
        // The entity must implement ProjectileAccessor; any other projectile would make this cast
        // throw ClassCastException.
        registerProjectile("on_ground_time", holder -> ((ProjectileAccessor) holder.getEntity()).onGroundTime());
        registerProjectile("in_ground", holder -> ((ProjectileAccessor) holder.getEntity()).isInGround());
        // The owner is wrapped through the holder so expressions can query it like any other
        // entity value.
        registerProjectile("projectile_owner", holder -> holder.wrapEntity(holder.getEntity().method_24921()));
        registerProjectile("delta_movement_length", holder -> holder.getEntity().method_18798().method_1033());
        registerProjectile("is_spectral_arrow", holder -> holder.getEntity() instanceof class_1679);
        registerProjectile("shoot_item_id", holder -> ((ProjectileAccessor) holder.getEntity()).getShootItemId());
    }

    private static boolean hasOpenInventory(EntityHolder<class_1309> holder) {
        class_1309 entity = holder.getEntity();
        if (entity instanceof class_1657) {
            class_1657 player = (class_1657) entity;
            // For players, this reads as true whenever field_7513 (the fishing hook) is set. All
            // other living entities are handled by FishingCompat.
            return player.field_7513 != null;
        }
        // Non-player living entities fall through to FishingCompat, which decides the is_fishing
        // result for them.
        return FishingCompat.isFishing(entity);
    }

    private static boolean isChargedCrossbow(EntityHolder<class_1309> holder, class_1268 hand) {
        // The item comparison runs first, so stacks of any other item never reach the
        // class_1764.method_7781 check.
        class_1799 stack = holder.getEntity().method_5998(hand);
        return stack.method_31574(class_1802.field_8399) && class_1764.method_7781(stack);
    }

    private static String getEntityTypeName(EntityHolder<class_1309> holder) {
        class_1309 entity = holder.getEntity();
        // Players are caught before the registry lookup, so they always report "player" whatever
        // their registry id is.
        if (entity instanceof class_1657) {
            return "player";
        }
        // Looks up the registry identifier of the entity's type; only one exact namespace-and-path
        // pair is shortened to "maid", and every other type returns the identifier's full string
        // form.
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        if ("touhou_little_maid".equals(id.method_12836()) && "maid".equals(id.method_12832())) {
            return "maid";
        }
        return id.toString();
    }

    /**
     * Only players have a real value here; every other living entity reports a fixed 20.
     */
    private static int getFoodLevel(EntityHolder<class_1309> holder) {
        class_1309 living = holder.getEntity();
        if (living instanceof class_1657) {
            class_1657 player = (class_1657) living;
            return player.method_7344().method_7586();
        }
        return 20;
    }

    private static boolean isBlinking(EntityContextBase<?> context, class_1309 entity) {
        // Adds a per-entity offset of 0 to 9, taken from the low bits of the entity's UUID, so
        // entities don't all blink in the same frame. The sum wraps into a 90-unit cycle. For
        // example, time 170 with offset 7 gives 177 % 90 = 87.
        double animationTime = ((context.getAnimationTime() + (Math.abs(entity.method_5667().getLeastSignificantBits()) % 10))) % 90.0d;
        // Only the open interval (85, 90) counts as a blink, so 87 blinks while 85 and 40 do not.
        boolean blinking = 85.0d < animationTime && animationTime < 90.0d;
        // Eyes also count as closed whenever method_6113 is true, whatever the blink cycle says.
        return entity.method_6113() || blinking;
    }

    private static boolean hasEquipmentInSlot(class_1309 entity, class_1304 slot) {
        return !EquipmentUtil.getEquipmentStack(entity, slot).method_7960();
    }

    /**
     * Returns 2 if method_8546 is true, else 1 if method_8419 is true, else 0; the first check
     * wins when both are true.
     */
    private static int getWeatherState(class_638 world) {
        if (world.method_8546()) {
            return 2;
        }
        return world.method_8419() ? 1 : 0;
    }

    // Always yields null
    @Deprecated
    private String describeEntity(class_1297 entity) {
        return null;
    }

    /**
     * Sorting by display name gives the log lines a stable order from one dump to the next.
     */
    private static Object dumpMods(EntityHolder<?> holder) {
        if (!holder.isDebugEnabled()) {
            return null;
        }
        FabricLoader.getInstance().getAllMods().stream()
                .sorted(Comparator.comparing(o -> o.getMetadata().getName()))
                .forEach(o -> holder
                        .log("Mod: display='%s' id='%s'", o.getMetadata().getName(), o.getMetadata().getId()));
        return null;
    }

    /**
     * Returns null in every case, so the expression result carries nothing and the log lines are
     * the only output.
     */
    private static Object dumpEffects(EntityHolder<class_1297> holder) {
        if (!holder.isDebugEnabled()) {
            return null;
        }
        // Entities of type class_1667 read their effects from a data component, with
        // class_1844.field_49274 as the default when the component is absent. Other living
        // entities list their active effects instead, and any other entity type logs nothing.
        if (holder.getEntity() instanceof class_1667) {
            class_1667 potion = (class_1667) holder.getEntity();
            ((class_1844) potion.method_54759()
                    .method_57825(class_9334.field_49651, class_1844.field_49274))
                    .method_57402(effect -> effect.method_5579().method_40230()
                            .ifPresent(n -> holder.log("Effect: display='%s' name='%s' lv=%s",
                                    effect.method_5579().comp_349().method_5560().method_10858(99), n,
                                    effect.method_5578())));
        } else if (holder.getEntity() instanceof class_1309) {
            for (class_1293 effect2 : ((class_1309) holder.getEntity()).method_6026()) {
                // Effects whose registry key is absent are skipped, since the log call only runs
                // inside ifPresent.
                effect2.method_5579().method_40230()
                        .ifPresent(n -> holder.log("Effect: display='%s' name='%s' lv=%s",
                                effect2.method_5579().comp_349().method_5560().method_10858(99), n,
                                effect2.method_5578()));
            }
        }
        return null;
    }

    private static Object dumpBiome(EntityHolder<class_1297> holder) {
        if (!holder.isDebugEnabled()) {
            return null;
        }
        // Looks up the biome at the entity's block position, then logs its key name if present and
        // one line for each tag.
        class_6880<class_1959> biome = holder.getEntity().method_37908()
                .method_23753(holder.getEntity().method_24515());
        biome.method_40230()
                .ifPresent(n -> holder.log("Name: '%s'", n.method_29177()));
        biome.method_40228().forEach(t -> holder.log("Tag: '%s'", t.comp_327()));
        return null;
    }

    private static boolean isOpenAir(class_1297 entity) {
        class_2338 pos = entity.method_24515();
        // Positions that fail the method_8311 check are never treated as open air.
        if (!entity.method_37908().method_8311(pos)) {
            return false;
        }
        // Compares the heightmap height at this column with the entity's block y. A heightmap at
        // 64 with the entity at y 70 gives true; with the entity at y 60 it gives false.
        if (entity.method_37908().method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos
                .method_10264()) {
            return true;
        }
        return false;
    }

    private static String getParrotVariant(class_1657 player, boolean left) {
        // Reads the left or right shoulder compound, depending on the flag.
        class_2487 parrot = left ? player.method_7356() : player.method_7308();
        // An "id" that is missing, can't be parsed, or names a type other than
        // class_1299.field_6104 yields "empty". Otherwise the int "Variant" is mapped to its enum
        // constant, and the constant's name is lowercased with Locale.ENGLISH so the result does
        // not depend on the system locale.
        return class_1299.method_5898(parrot.method_10558("id"))
                .filter(type -> type == class_1299.field_6104)
                .map(type -> class_1453.class_7989.method_47850(parrot.method_10550("Variant")).name()
                        .toLowerCase(Locale.ENGLISH))
                .orElse("empty");
    }

    private static boolean hasParrot(class_1657 player, boolean left) {
        // True whenever the chosen shoulder compound is not reported empty by method_33133,
        // without checking which entity type it holds.
        return !(left ? player.method_7356() : player.method_7308()).method_33133();
    }
}
