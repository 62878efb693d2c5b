package com.obretra.bradetix;

/**
 * Source format a model was loaded from; UNKNOWN when no other applies.
 */
public enum ModelFileType {
    /**
     * 外部文件夹
     */
    FOLDER,

    /**
     * 单文件
     */
    YSM,

    /**
     * 压缩包
     */
    ZIP,

    /**
     * 未知类型
     */
    UNKNOWN
}
