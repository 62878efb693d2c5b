/*
 * Tests the item a living entity holds in a hand slot against a selector string and returns 1 on a
 * match, 0 otherwise. The three factories differ only in the hand test that gates the check: free
 * hand, swinging, or using an item. Argument 0 names the slot. Argument 1 is the selector, whose
 * first character picks item id, item tag or component/animation matching.
 */
package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.StringUtils;

public class EquipmentCondition extends AbstractEntityFunction {

    private static final String ITEM_ID_PREFIX = "$";

    private static final String TAG_PREFIX = "#";

    private static final String COMPONENT_PREFIX = ":";

    private static final String EMPTY_KEY = "empty";

    private static final int SLOT_INDEX = 0;

    private static final int VALUE_INDEX = 1;

    private final HandTest handTest;

    private interface HandTest {
        boolean test(LivingEntity entity, InteractionHand interactionHand);
    }

    private EquipmentCondition(HandTest handTest) {
        this.handTest = handTest;
    }

    public static EquipmentCondition createFreeHand() {
        return new EquipmentCondition((entity, hand) -> {
            // A hand counts as free unless that arm is mid-swing or the entity is using an item
            // with that same hand.
            if (entity.swinging && entity.swingingArm == hand) {
                return false;
            }
            return !entity.isUsingItem() || entity.getUsedItemHand() != hand;
        });
    }

    public static EquipmentCondition createSwinging() {
        // The hand is ignored here, so a swing of either arm passes for both slots unless the
        // entity is sleeping.
        return new EquipmentCondition((entity, hand) -> entity.swinging && !entity.isSleeping());
    }

    public static EquipmentCondition createUsing() {
        return new EquipmentCondition((entity, hand) -> entity.isUsingItem() && !entity.isSleeping());
    }

    @Override
    protected Object evaluateEntity(ArgumentList<EntityRef<LivingEntity>> args, Evaluator.ExpressionArgs expressions) {
        EquipmentSlot slot = ItemParseUtil.parseSlot(args.getTarget(), expressions.getString(args, SLOT_INDEX));
        // An unparsed slot or an armor slot gives 0 before the selector is read.
        if (slot == null || slot.isArmor()) {
            return 0;
        }
        String selector = expressions.getString(args, VALUE_INDEX);
        LivingEntity entity = args.getTarget().getEntity();
        if (StringUtils.isBlank(selector)) {
            return 0;
        }
        ItemStack stack = entity.getItemBySlot(slot);
        // Every slot other than OFFHAND is tested as the main hand.
        InteractionHand hand = slot == EquipmentSlot.OFFHAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        if (!this.handTest.test(entity, hand)) {
            return 0;
        }
        // "empty" matches only an empty stack. For a non-empty stack it has no known prefix and
        // falls through to 0.
        if (stack.isEmpty() && selector.equals(EMPTY_KEY)) {
            return 1;
        }
        // VALUE_INDEX (1) also serves as the prefix length here, so "$minecraft:stick" becomes
        // "minecraft:stick".
        String value = selector.substring(VALUE_INDEX);
        if (selector.startsWith(ITEM_ID_PREFIX)) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (key == null) {
                return 0;
            }
            return value.equals(key.toString()) ? 1 : 0;
        }
        if (selector.startsWith(TAG_PREFIX)) {
            ResourceLocation location2 = ResourceLocation.parse(value);
            return stack.is(TagKey.create(Registries.ITEM, location2)) ? 1 : 0;
        }
        if (!selector.startsWith(COMPONENT_PREFIX)) {
            return 0;
        }
        // A ":" selector first compares the component id, then falls back to the lowercased
        // use-animation name, so ":bow" matches a stack whose animation is BOW.
        String componentId = ItemComponentUtil.getComponentId(stack);
        if (StringUtils.isNotBlank(componentId) && componentId.equals(value)) {
            return 1;
        }
        String lowerCase = stack.getUseAnimation().name().toLowerCase(Locale.ENGLISH);
        return lowerCase.equals(value) ? 1 : 0;
    }

    @Override
    public boolean acceptsArgumentCount(int i) {
        // Two or three arguments are allowed, but only indexes 0 and 1 are read.
        return i == 2 || i == 3;
    }
}
