/*
 * Resolves the block state at a position offset from the entity and returns, as a string, the id
 * that registry field_41175 gives for its block. An offset above 8 in magnitude yields false, and
 * an id equal to the registry's method_10137 result yields null, so callers can receive a String,
 * Boolean false or null.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * 返回指定偏移位置的方块名称，如果是默认方块(空气)则返回null
 * <p>
 * Return the specific Block name
 * <p> === args
 * <p> 1. dx: Int(绝对值超出8时返回FALSE)
 * <p> 2. dy: Int(绝对值超出8时返回FALSE)
 * <p> 3. dz: Int(绝对值超出8时返回FALSE)
 *
 */

public class BlockAtOffsetFunction extends EntityTypeFilter {
    @Override
    protected Object evaluateMatch(EntityAccessor<EntityContext<class_1297>> accessor, Arguments arguments) {
        class_1297 entity = accessor.getEntity().getEntity();

        int dx = arguments.getInt(accessor, 0);
        int dy = arguments.getInt(accessor, 1);
        int dz = arguments.getInt(accessor, 2);

        // 参数范围检查，超出范围返回false
        if (Math.abs(dx) > 8 || Math.abs(dy) > 8 || Math.abs(dz) > 8) {
            return false;
        }

        // Each axis adds its offset to the method_15357 result of the entity's matching coordinate
        // getter, so dx = 2 shifts only the first axis by two.
        class_2338 pos = new class_2338(class_3532.method_15357(entity.method_23317()) + dx, class_3532.method_15357(entity.method_23318()) + dy, class_3532.method_15357(entity.method_23321()) + dz);

        class_2680 blockState = accessor.getEntity().getEntity().method_37908().method_8320(pos);

        class_2960 id = class_7923.field_41175.method_10221(blockState.method_26204());

        // 判断是否为空气或默认方块
        if (id.equals(class_7923.field_41175.method_10137())) {
            return null;
        }

        return id.toString(); // string
    }

    @Override
    public boolean acceptsArgCount(int i) {
        return i == 3;
    }
}
