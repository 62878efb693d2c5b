/*
 * Tests the stack an entity holds in a slot against a filter string and gives 1 for a match or 0
 * otherwise. The first argument names the slot. The second argument is "empty", "$" followed by an
 * item id, or "#" followed by an item tag id. A slot that does not parse, or whose method_5925
 * type is not field_6178, gives null instead of a number.
 */
package com.obretra.bradetix;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;

public class EquipmentMatchPredicate extends LivingEntityMatcher {

    // filter prefix for an item id
    private static final String ITEM_PREFIX = "$";
    // filter prefix for an item tag
    private static final String TAG_PREFIX = "#";
    /**
     * Matches only an empty stack; with a filled slot this filter reaches neither prefix branch
     * and gives 0.
     */
    private static final String EMPTY_FILTER = "empty";
    private static final int SLOT_ARG = 0;
    private static final int FILTER_ARG = 1;

    public static EquipmentMatchPredicate create() {
        return new EquipmentMatchPredicate();
    }

    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1309>> entityAccessor, MathFunction.Arguments arguments) {
        String string = arguments.getString(entityAccessor, 0);
        class_1304 slot = ParserUtils.parseSlot(entityAccessor.getEntity(), string);
        if (slot == null || slot.method_5925() != class_1304.class_1305.field_6178) {
            return null;
        }
        String filter = arguments.getString(entityAccessor, 1);
        class_1309 entity = entityAccessor.getEntity().getEntity();
        if (StringUtils.isBlank(filter)) {
            return 0;
        }
        class_1799 equippedStack = entity.method_6118(slot);
        if (equippedStack.method_7960() && filter.equals(EMPTY_FILTER)) {
            return 1;
        }
        // The filter is non-blank here, so its length is at least 1 and substring(1) cannot throw;
        // "$minecraft:elytra" leaves "minecraft:elytra".
        String removePrefix = filter.substring(1);
        if (filter.startsWith(ITEM_PREFIX)) {
            class_2960 resourceLocation = class_7923.field_41178.method_10221(equippedStack.method_7909());
            if (resourceLocation == null) {
                return 0;
            }
            // Compares the string form of the item's registry id with the filter text after the
            // prefix.
            return removePrefix.equals(resourceLocation.toString()) ? 1 : 0;
        }
        if (filter.startsWith(TAG_PREFIX)) {
            // The remainder is parsed as an id and wrapped as a tag key of the item registry,
            // which the stack is then tested against.
            class_2960 fromNamespaceAndPath = class_2960.method_60654(removePrefix);
            return equippedStack.method_31573(class_6862.method_40092(class_7923.field_41178.method_30517(), fromNamespaceAndPath)) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public boolean acceptsArgCount(int index) {
        // Accepts two or three arguments; evaluateMatch reads only the first two.
        return index == 2 || index == 3;
    }
}
