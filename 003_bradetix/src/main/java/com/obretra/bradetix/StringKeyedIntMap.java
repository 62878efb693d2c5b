package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

/**
 * 以整数为键的映射表
 * 继承自Int2ReferenceOpenHashMap，提供字符串键的存取方法
 * 使用IdentifierIds进行字符串到整数的转换
 * @see IdentifierIds
 */
public class StringKeyedIntMap<V> extends Int2ReferenceOpenHashMap<V> {
    public StringKeyedIntMap() {
        super();
    }

    public StringKeyedIntMap(int capacity) {
        super(capacity);
    }

    public StringKeyedIntMap(Int2ReferenceOpenHashMap<V> m) {
        super(m);
    }

    /**
     * 根据字符串键获取值
     * @param key 字符串键
     * @return 对应的值，如果键无效则返回null
     */
    public V get(String key) {
        // Integer.MIN_VALUE marks a key that can't be parsed, so lookups with such keys return
        // null.
        int i = IdentifierIds.tryParse(key);
        if (i == Integer.MIN_VALUE) {
            return null;
        }
        return super.get(i);
    }

    /**
     * 将字符串键值对存入映射表
     * @param key 字符串键
     * @param value 要存储的值
     */
    public void put(String key, V value) {
        // Unlike get, this parses strictly, so invalid keys are handled by IdentifierIds.parse
        // rather than ignored.
        super.put(IdentifierIds.parse(key), value);
    }
}
