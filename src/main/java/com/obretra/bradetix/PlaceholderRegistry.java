/*
 * Registers named values, each bound to a function object or a lambda over an EntityContext, all
 * inside the private constructor of one shared INSTANCE. Nothing is computed at registration; each
 * lambda reads the context's entity, world, render state or the game client only when it is
 * called. The putEntity, putLiving, putPlayer and putProjectile methods register lambdas whose
 * context exposes an entity of a narrower type. The static helpers below hold the longer lookups.
 * The dump_ entries only write log lines through the context and return null.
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

public class PlaceholderRegistry extends VariableRegistry {
    /**
     * Created eagerly when the class loads; with the constructor private, this is the only
     * instance and every name below exists once it is built.
     */
    public static final PlaceholderRegistry INSTANCE = new PlaceholderRegistry();
    
    private PlaceholderRegistry() {
        putVariable("dump_equipped_item", new EquippedItemPlaceholder());
        putVariable("dump_relative_block", new RelativeBlockDumpPlaceholder());
        
        // The explicit cast gives the method reference a ContextFunction target type for
        // putVariable.
        putVariable("dump_mods", (ContextFunction<Object, EntityContext<Object>>) PlaceholderRegistry::dumpMods);
        putEntityVariable("dump_effects", PlaceholderRegistry::dumpEffects);
        putEntityVariable("dump_biome", PlaceholderRegistry::dumpBiome);
        putVariable("mod_version", new MolangVersionFunction());
        
        putVariable("equipped_enchantment_level", new EnchantmentLevel());
        putVariable("effect_level", new MobEffectAmplifierFunction());
        putVariable("relative_block_name", new BlockAtOffsetFunction());
        putVariable("bone_rot", new DegreeAngleFactory());
        putVariable("bone_pos", new ShadowParamsProvider());
        putVariable("bone_scale", new MolangPoseFactory());
        putVariable("bone_pivot_abs", new FloatVectorFactory());
        
        putVariable("head_yaw", (ContextFunction<Object, EntityContext<Object>>) context -> context.getMolangScope().posY);
        putVariable("head_pitch", (ContextFunction<Object, EntityContext<Object>>) context -> context.getMolangScope().rotX);
        
        // Encodes the world's weather as the 0, 1 or 2 computed by getWeatherState.
        putVariable("weather", (ContextFunction<Object, EntityContext<Object>>) context -> getWeatherState(context.getWorld()));
        putVariable(
                "dimension_name",
                (ContextFunction<Object, EntityContext<Object>>) context -> context.getWorld().method_27983().method_29177().toString()
        );
        
        // Reads from the global client object returned by class_310.method_1551(), so the value
        // ignores the entity in the context.
        putVariable("fps", (ContextFunction<Object, EntityContext<Object>>) context -> class_310.method_1551().method_47599());
        
        putEntityVariable("input_vertical", EntityAngles::getCosineToTarget);
        putEntityVariable("input_horizontal", EntityAngles::getSineToTarget);
        putEntityVariable("person_view", ModelFilters::getPersonView);
        putEntityVariable("rendering_in_paperdoll", context -> InventoryRenderState.isRenderingInPaperdoll());
        putEntityVariable("is_passenger", context -> context.getEntity().method_5765());
        putEntityVariable("is_sleep", context -> context.getEntity().method_18376() == class_4050.field_18078);
        // Both conditions must hold: method_24828 true and the pose equal to field_18081.
        putEntityVariable(
                "is_sneak",
                context -> context.getEntity().method_24828() && context.getEntity().method_18376() == class_4050.field_18081
        );
        
        // getLegacyName always returns null, so this variable always evaluates to null.
        putEntityVariable("biome_category", context -> getLegacyName(context.getEntity()));
        
        putEntityVariable("is_open_air", context -> isOpenAir(context.getEntity()));
        putEntityVariable("eye_in_water", context -> context.getEntity().method_5869());
        putEntityVariable("frozen_ticks", context -> context.getEntity().method_32312());
        putEntityVariable("air_supply", context -> context.getEntity().method_5669());
        
        putLivingVariable("has_helmet", context -> hasEquipped(context.getEntity(), class_1304.field_6169));
        putLivingVariable("has_chest_plate", context -> hasEquipped(context.getEntity(), class_1304.field_6174));
        putLivingVariable("has_leggings", context -> hasEquipped(context.getEntity(), class_1304.field_6172));
        putLivingVariable("has_boots", context -> hasEquipped(context.getEntity(), class_1304.field_6166));
        putLivingVariable("has_mainhand", context -> hasEquipped(context.getEntity(), class_1304.field_6173));
        putLivingVariable("has_offhand", context -> hasEquipped(context.getEntity(), class_1304.field_6171));
        // True whenever the stack returned by HeldItemFinder.getShieldStack is non-empty
        // (method_7960 false).
        putLivingVariable(
                "has_elytra",
                context -> !HeldItemFinder.getShieldStack(context.getEntity()).method_7960()
        );
        putLivingVariable("is_riptide", context -> context.getEntity().method_6123());
        putLivingVariable("armor_value", context -> context.getEntity().method_6096());
        putLivingVariable("hurt_time", context -> context.getEntity().field_6235);
        putLivingVariable("is_close_eyes", context -> isEyesClosed(context.getRenderState(), context.getEntity()));
        putLivingVariable("rendering_in_inventory", ModelFilters::isRenderingInInventory);
        putLivingVariable(
                "on_ladder",
                context -> context.getEntity().method_6101()
        );
        putLivingVariable("ladder_facing", new FacingFunction());
        putLivingVariable("arrow_count", context -> context.getEntity().method_6022());
        putLivingVariable("stinger_count", context -> context.getEntity().method_21753());
        putLivingVariable("entity_type", PlaceholderRegistry::getEntityTypeName);
        // Compares against getEntityTypeName, which returns "player" for any class_1657 before the
        // registry lookup.
        putLivingVariable("is_player", context -> "player".equals(getEntityTypeName(context)));
        putLivingVariable("is_maid", context -> "maid".equals(getEntityTypeName(context)));
        putLivingVariable("mainhand_charged_crossbow", context -> isChargedCrossbow(context, class_1268.field_5808));
        putLivingVariable("offhand_charged_crossbow", context -> isChargedCrossbow(context, class_1268.field_5810));
        putLivingVariable("is_fishing", PlaceholderRegistry::hasOpenInventory);
        
        putPlayerVariable("texture_name", new PlayerModelNameProvider());
        putPlayerVariable("elytra_rot_x", context -> Math.toDegrees(context.getEntity().field_3900));
        putPlayerVariable("elytra_rot_y", context -> Math.toDegrees(context.getEntity().field_3899));
        putPlayerVariable("elytra_rot_z", context -> Math.toDegrees(context.getEntity().field_3898));
        // Registered for every living entity; anything that is not a class_1657 gets the constant
        // 20.
        putLivingVariable("food_level", context -> context.getEntity() instanceof class_1657 player ? player.method_7344().method_7586() : 20);
        putPlayerVariable("first_person_mod_hide", new HiddenPlayerCondition());
        putPlayerVariable("has_left_shoulder_parrot", context -> hasShoulderParrot(context.getEntity(), true));
        putPlayerVariable("has_right_shoulder_parrot", context -> hasShoulderParrot(context.getEntity(), false));
        putPlayerVariable("left_shoulder_parrot_variant", context -> getParrotVariant(context.getEntity(), true));
        putPlayerVariable("right_shoulder_parrot_variant", context -> getParrotVariant(context.getEntity(), false));
        
        putPlayerVariable(
                "attack_damage",
                context -> context.getEntity().method_45325(class_5134.field_23721)
        );
        putPlayerVariable(
                "attack_speed",
                context -> context.getEntity().method_45325(class_5134.field_23723)
        );
        putPlayerVariable(
                "attack_knockback",
                context -> context.getEntity().method_45325(class_5134.field_23722)
        );
        putPlayerVariable(
                "movement_speed",
                context -> context.getEntity().method_45325(class_5134.field_23719)
        );
        putPlayerVariable(
                "knockback_resistance",
                context -> context.getEntity().method_45325(class_5134.field_23718)
        );
        putPlayerVariable("luck", context -> context.getEntity().method_45325(class_5134.field_23726));
        // These reach, speed, gravity, step and nametag entries return fixed constants regardless
        // of the entity.
        putPlayerVariable("block_reach", context -> 4.5);
        putPlayerVariable("entity_reach", context -> 3);
        putPlayerVariable("swim_speed", context -> 1);
        putPlayerVariable("entity_gravity", context -> 0.08);
        putPlayerVariable("step_height_addition", context -> 0);
        putPlayerVariable("nametag_distance", context -> 64);

        putVariable("first_order", new FloatVariableFunction());
        putVariable("second_order", new ColorFunction());
        // Both names share MolangFlagFunction and differ only in the boolean passed to it.
        putVariable("particle", new MolangFlagFunction(false));
        putVariable("abs_particle", new MolangFlagFunction(true));
        putVariable("perlin_noise", new PerlinNoiseFunction());
        
        // Each of these casts the entity to ArrowExtension, which throws ClassCastException for an
        // entity that does not implement that interface.
        putProjectileVariable("on_ground_time", context -> ((ArrowExtension) context.getEntity()).getLevel());
        putProjectileVariable("in_ground", context -> ((ArrowExtension) context.getEntity()).isEnabled());
        // Returns the owner from method_24921 wrapped by context.wrapChild, not the raw entity.
        putProjectileVariable("projectile_owner", context -> context.wrapChild(context.getEntity().method_24921()));
        putProjectileVariable("delta_movement_length", context -> context.getEntity().method_18798().method_1033());
        putProjectileVariable("is_spectral_arrow", context -> context.getEntity() instanceof class_1679);
        putProjectileVariable("shoot_item_id", context -> ((ArrowExtension) context.getEntity()).getName());
    }
    
    private static boolean hasOpenInventory(EntityContext<class_1309> context) {
        // Only a player's fishing hook (field_7513) is known here; other living entities report
        // false.
        return context.getEntity() instanceof class_1657 player && player.field_7513 != null;
    }

    private static boolean isChargedCrossbow(EntityContext<class_1309> context, class_1268 hand) {
        class_1799 stack = context.getEntity().method_5998(hand);
        // Both checks must pass: the stack matches item field_8399, and class_1764.method_7781
        // reports it charged.
        return stack.method_31574(class_1802.field_8399) && class_1764.method_7781(stack);
    }

    /**
     * Checked in order: any class_1657 gives "player"; a registry id with namespace
     * "touhou_little_maid" and path "maid" gives "maid"; any other id is returned as its full
     * "namespace:path" string.
     */
    private static String getEntityTypeName(EntityContext<class_1309> context) {
        class_1309 entity = context.getEntity();
        if (entity instanceof class_1657) {
            return "player";
        }
        class_2960 id = class_7923.field_41177.method_10221(entity.method_5864());
        if ("touhou_little_maid".equals(id.method_12836()) && "maid".equals(id.method_12832())) {
            return "maid";
        }
        return id.toString();
    }

    // Blinks during the last few ticks of a 90-tick cycle, offset per entity by its UUID
    private static boolean isEyesClosed(RenderContext<?> renderContext, class_1309 entity) {
        // The offset is the absolute least significant UUID bits modulo 10. For example, time 80
        // with offset 7 gives tick 87, inside the closed window, while offset 3 gives 83, which
        // stays open.
        double tick = (renderContext.getTime() + Math.abs(entity.method_5667().getLeastSignificantBits()) % 10L) % 90.0;
        // Both bounds are strict, so the window covers ticks strictly between 85 and 90.
        boolean b = 85.0 < tick && tick < 90.0;
        
        // method_6113 returning true keeps the eyes closed whatever the tick.
        return entity.method_6113() || b;
    }
    
    private static boolean hasEquipped(class_1309 entity, class_1304 equipmentSlot) {
        // Delegates the slot lookup to HeldItemFinder.getEquippedShield and reports true for any
        // non-empty stack.
        return !HeldItemFinder.getEquippedShield(entity, equipmentSlot).method_7960();
    }
    
    private static int getWeatherState(class_638 world) {
        // The checks run in priority order, so a world where both method_8546 and method_8419 hold
        // reports 2.
        if (world.method_8546()) {
            return 2;
        } else if (world.method_8419()) {
            return 1;
        } else {
            return 0;
        }
    }
    
    @Deprecated
    private String getLegacyName(class_1297 entity) {
        return null;
    }
    
    /**
     * Logs only on the client side. Mods are sorted by display name, then one line with display
     * name and id is logged per mod. Returning null means the variable itself yields no value.
     */
    private static Object dumpMods(EntityContext<?> context) {
        if (!context.isClientSide()) {
            return null;
        }
        FabricLoader.getInstance().getAllMods().stream().sorted(Comparator.comparing(modContainer -> modContainer.getMetadata().getName())).forEach(modContainer -> context.logMessage("Mod: display='%s' id='%s'",
                modContainer.getMetadata().getName(), modContainer.getMetadata().getId()
        ));
        return null;
    }
    
    private static Object dumpEffects(EntityContext<class_1297> context) {
        if (!context.isClientSide()) {
            return null;
        }
        // For a class_1667, effects come from the class_9334.field_49651 component, with
        // class_1844.field_49274 as the default when it is absent.
        if (context.getEntity() instanceof class_1667 projectile) {
            // Effects whose holder has no registry key (method_40230 empty) are skipped without a
            // log line.
            projectile.method_54759().method_57825(class_9334.field_49651, class_1844.field_49274).method_57402(effect -> effect.method_5579().method_40230().ifPresent(key -> context.logMessage("Effect: display='%s' name='%s' lv=%s", effect.method_5579().comp_349().method_5560().method_10858(99), key, effect.method_5578())));
        } else if (context.getEntity() instanceof class_1309 living) {
            for (class_1293 effect2 : living.method_6026()) {
                effect2.method_5579().method_40230().ifPresent(effect3 -> context.logMessage("Effect: display='%s' name='%s' lv=%s", effect2.method_5579().comp_349().method_5560().method_10858(99), effect3, effect2.method_5578()));
            }
        }
        return null;
    }
    
    private static Object dumpBiome(EntityContext<class_1297> context) {
        if (!context.isClientSide()) {
            return null;
        }
        // Looks up the biome holder at the entity's block position, then logs its key if present
        // and each tag it carries.
        class_6880<class_1959> biome = context.getEntity().method_37908().method_23753(context.getEntity().method_24515());
        biome.method_40230().ifPresent(key -> context.logMessage("Name: '%s'", key.method_29177()));
        biome.method_40228().forEach(tag -> context.logMessage("Tag: '%s'", tag.comp_327()));
        return null;
    }
    
    private static boolean isOpenAir(class_1297 entity) {
        class_2338 pos = entity.method_24515();
        // A position failing method_8311 is never open air, whatever the heightmap says.
        if (!entity.method_37908().method_8311(pos)) {
            return false;
        }
        // Compares the heightmap top at this column with the block y. For example, a top of 70
        // with the entity at 64 returns false, while an entity at 70 passes because the test is
        // strictly greater.
        if (entity.method_37908().method_8598(class_2902.class_2903.field_13197, pos).method_10264() > pos.method_10264()) {
            return false;
        }
        return true;
    }
    
    private static String getParrotVariant(class_1657 player, boolean isPlayerSharingModel) {
        // true selects method_7356 (used by the left-shoulder variables), false selects
        // method_7308.
        class_2487 tag = isPlayerSharingModel ? player.method_7356() : player.method_7308();
        // Only a tag whose "id" resolves to class_1299.field_6104 yields a variant. Its "Variant"
        // int is mapped by method_47850 and lowercased with Locale.ENGLISH so the result does not
        // vary with the default locale. Every other tag yields "empty".
        return class_1299.method_5898(tag.method_10558("id")).filter(type -> type == class_1299.field_6104).map(entityType -> class_1453.class_7989.method_47850(tag.method_10550("Variant")).name().toLowerCase(Locale.ENGLISH)).orElse("empty");
    }
    
    private static boolean hasShoulderParrot(class_1657 player, boolean isPlayerSharingModel) {
        class_2487 tag = isPlayerSharingModel ? player.method_7356() : player.method_7308();
        // True for any non-empty tag; unlike getParrotVariant, the "id" entry is not checked.
        return !tag.method_33133();
    }
}
