package com.obretra.bradetix;

/**
 * A null result marks an undefined variable, as EMPTY does for every name.
 */
public interface PropertyProvider {
    /**
     * 空的变量作用域，任何变量都返回 null
     */
    PropertyProvider EMPTY = name -> null;

    /**
     * 获取变量
     *
     * @param name 变量名
     * @return 变量
     */
    Object getProperty(String name);
}
