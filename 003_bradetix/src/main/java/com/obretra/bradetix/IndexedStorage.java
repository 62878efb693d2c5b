package com.obretra.bradetix;

/**
 * 按整数索引存取值的存储接口。
 */
public interface IndexedStorage {

    /**
     * 读取指定索引处的值。
     *
     * @param id 索引
     * @return 存储的值
     */
    Object get(int id);

    /**
     * 在存储中存放一个值。
     *
     * @param id    索引
     * @param value 要存储的值
     */
    void set(int id, Object value);
}
