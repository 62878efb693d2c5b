/*
 * Holds one model's resources in final fields set once by the constructor: two model definitions,
 * animation, effect, texture, sound and event maps, a controller binding, variable configuration
 * and hand states. Every getter returns the stored object itself, so callers share it with the
 * bundle. resolveTexture links the controller to the texture map by choosing the texture key that
 * matches the controller context's name, or else the first key.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * 模型包类，封装单个模型的所有配置和资源信息。
 * 每个模型可以包含基础模型定义、覆盖模型定义、动画、效果变量、纹理集、声音效果集、
 * 事件模型集等子命名空间，以及模型控制器和变量配置。
 */
public class ModelBundle {

    /**
     * 基础模型定义。
     */
    private final ModelDefinition baseModel;

    /**
     * 覆盖模型定义。
     */
    private final ModelDefinition overrideModel;

    /**
     * 子命名空间 - 动画
     */
    private final Map<String, Animation> animations;

    /**
     * 子命名空间 - 效果变量集
     */
    private final Map<String, ModelVariable> effects;

    /**
     * 子命名空间 - 纹理集
     */
    private final ImmutableObjectMap<String, ResourceLocation> textures;

    /**
     * 子命名空间 - 事件模型集
     */
    private final Map<FunctionId, ModelEntry> events;

    /**
     * 子命名空间 - 声音效果集
     */
    private final Map<String, SoundEntry> sounds;

    /**
     * 模型控制器。
     */
    private final ExpressionBinding controller;

    /**
     * 模型变量配置。
     */
    private final ComponentGroup variables;

    /**
     * Hand-state settings, taken as the last constructor argument; this class only stores them and
     * returns them from the getter.
     */
    private final HandStates renderSettings;

    /**
     * 构造函数，创建模型包实例。
     *
     * @param baseModel       基础模型定义
     * @param overrideModel   覆盖模型定义
     * @param animations      动画命名空间
     * @param effects         效果变量命名空间
     * @param textures        纹理命名空间
     * @param sounds          声音效果命名空间
     * @param events         事件模型命名空间
     * @param controller      模型控制器
     * @param variables       模型变量配置
     * @param renderSettings 手部状态
     */
    public ModelBundle(ModelDefinition baseModel, ModelDefinition overrideModel,
                       Map<String, Animation> animations, Map<String, ModelVariable> effects,
                       ImmutableObjectMap<String, ResourceLocation> textures, Map<String, SoundEntry> sounds,
                       Map<FunctionId, ModelEntry> events, ExpressionBinding controller,
                       ComponentGroup variables, HandStates renderSettings) {
        // Each argument is stored as given, with no copying and no null checks, so any map passed
        // in stays shared with the caller.
        this.baseModel = baseModel;
        this.overrideModel = overrideModel;
        this.animations = animations;
        this.effects = effects;
        this.textures = textures;
        // The constructor takes sounds before events, the reverse of the field order, so callers
        // must follow the parameter order.
        this.sounds = sounds;
        this.events = events;
        this.controller = controller;
        this.variables = variables;
        this.renderSettings = renderSettings;
    }

    public ModelDefinition getBaseModel() {
        return baseModel;
    }

    public ModelDefinition getOverrideModel() {
        return overrideModel;
    }

    public Map<String, Animation> getAnimations() {
        return animations;
    }

    public Map<String, ModelVariable> getEffects() {
        return effects;
    }

    public ImmutableObjectMap<String, ResourceLocation> getTextures() {
        return textures;
    }

    public Map<String, SoundEntry> getSounds() {
        return sounds;
    }

    public Map<FunctionId, ModelEntry> getEvents() {
        return events;
    }

    public ExpressionBinding getController() {
        return controller;
    }

    public ComponentGroup getVariables() {
        return variables;
    }

    public HandStates getRenderSettings() {
        return renderSettings;
    }

    /**
     * 根据控制器名称解析纹理。
     * 如果控制器名称对应的纹理存在则返回，否则返回第一个纹理。
     *
     * @return 纹理名称
     */
    public String resolveTexture() {
        // Needs a non-null controller with a non-null context; for example, with texture keys [a,
        // b] and context name b, the method returns b.
        if (textures.containsKey(controller.getContext().getName())) {
            return controller.getContext().getName();
        }
        // Fallback when the name is not a key: with keys [a, b] and context name c, this returns
        // a, the key at index 0.
        return textures.getKey(0);
    }
}
