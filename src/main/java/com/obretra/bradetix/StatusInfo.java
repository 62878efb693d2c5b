package com.obretra.bradetix;

import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class StatusInfo {

    /**
     * 状态是否有效
     */
    private final boolean enabled;

    /**
     * 状态描述文本
     */
    @Nullable
    private final class_2561 text;

    /**
     * 状态的键
     */
    private final String key;

    /**
     * 状态的名称
     */
    private final String name;

    /**
     * 状态等级
     */
    private final int level;

    /**
     * 构造函数，text 以 Object 类型传入并转换为 class_2561
     *
     * @param enabled 是否启用该状态
     * @param text    显示的文本描述，可为 null
     * @param key     状态的键
     * @param name    状态名称
     * @param level   状态等级
     */
    public StatusInfo(boolean enabled, @Nullable Object text, String key, String name, int level) {
        // All fields are final, so an instance never changes after construction.
        this.enabled = enabled;
        // Unchecked cast: a non-null text that is not a class_2561 throws ClassCastException here,
        // at construction rather than later.
        this.text = (class_2561) text;
        this.key = key;
        this.name = name;
        this.level = level;
    }


    /**
     * 是否启用了该状态
     *
     * @return true 表示状态有效，否则为无效状态
     */
    public boolean isEnabled() {
        // A disabled status still carries its key, name, level and text.
        return enabled;
    }

    /**
     * 获取状态描述的文本内容
     */
    @Nullable
    public class_2561 getText() {
        return text;
    }

    /**
     * 获取状态的键
     */
    public String getKey() {
        return key;
    }

    /**
     * 获取状态的名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取状态的等级
     */
    public int getLevel() {
        return level;
    }

}
