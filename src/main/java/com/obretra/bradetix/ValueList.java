package com.obretra.bradetix;

/**
 * 按索引获取值的参数列表
 */
public interface ValueList {
    /**
     * 获取索引对应的参数
     *
     * @param index 索引
     * @return 指定索引的参数
     */
    Object getValue(int index);
}
