/*
 * Holds a model definition, its animations by name, and the location it came from; each getter
 * returns the stored reference as it is.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_2960;

/**
 * 模型包类，封装模型的定义、动画和资源位置
 */
public class ModelBundle2 {

    /** 模型定义 */
    private final ModelDefinition2 definition;

    /** 动画映射表 */
    private final Map<String, Animation> animations;

    /** 资源位置 */
    private final class_2960 location;

    /**
     * No argument is checked for null, and the map is kept as passed rather than copied, so later
     * changes the caller makes to it show through getAnimations.
     */
    public ModelBundle2(ModelDefinition2 definition, Map<String, Animation> animations, class_2960 sourceLocation) {
        this.definition = definition;
        this.animations = animations;
        this.location = sourceLocation;
    }

    /**
     * 获取模型定义
     * @return 模型定义
     */
    public ModelDefinition2 getDefinition() {
        return this.definition;
    }

    /**
     * 获取动画映射表
     * @return 动画映射表
     */
    public Map<String, Animation> getAnimations() {
        return this.animations;
    }

    /**
     * 获取资源位置
     * @return 资源位置
     */
    public class_2960 getLocation() {
        return this.location;
    }
}
