package com.obretra.bradetix;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;

/**
 * 实体手持物品获取与设置的通用接口。
 */
public interface HandItemHolder {

    /**
     * 获取指定手持槽位中的物品。
     *
     * @param slot {@link Hand#MAIN_HAND} 或 {@link Hand#OFF_HAND}
     * @return 对应槽位的物品堆叠
     */
    ItemStack getItemInHand(Hand slot);

    /**
     * 将物品写入指定手持槽位。
     *
     * @param stack 要设置的物品堆叠
     * @param slot  {@link Hand#MAIN_HAND} 或 {@link Hand#OFF_HAND}
     */
    void setItemInHand(ItemStack stack, Hand slot);

}
