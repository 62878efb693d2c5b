/*
 * Data holder for a model's bones, cape texture file name and description, with field names fixed
 * by SerializedName for Gson mapping.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 模型动画配置数据
 * PlayerModelData 类用于表示模型动画配置数据
 * 该类包含了模型的骨骼信息、模型描述信息、模型对应的披风贴图文件名称等
 */
public class PlayerModelData implements Serializable {
    // 模型的骨骼数组
    @SerializedName(value = "bones")
    private Bone[] bones;
    // 模型对应的披风贴图文件名称
    @SerializedName(value = "cape")
    private String cape;
    // 模型的描述信息
    @SerializedName(value = "description")
    private Description description;

    /**
     * Returns the stored array reference itself, so changes to its elements affect this object.
     */
    public Bone[] getBones() {
        return bones;
    }

    /**
     * Stores the given array reference as is, and null is accepted.
     */
    public void setBones(Bone[] bones) {
        this.bones = bones;
    }

    public String getCape() {
        return cape;
    }

    public void setCape(String cape) {
        this.cape = cape;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }
}
