/*
 * Plain value holder that pairs a model id and a display name with a texture slot list and a path.
 * All four are set once in the constructor and returned unchanged by the getters.
 */
package com.obretra.bradetix;

public class ModelEntry {
    private final String modelId;

    private final String displayName;

    private final ModelSlotList<String, String> textures;

    private final String path;

    /**
     * Arguments map in order to id, display name, textures and path, so the path comes last, after
     * the slot list.
     */
    public ModelEntry(String str, String str2, ModelSlotList<String, String> textureSlotList, String str3) {
        this.modelId = str;
        this.displayName = str2;
        this.textures = textureSlotList;
        this.path = str3;
    }

    /**
     * 返回模型ID。
     *
     * @return 模型ID
     */
    public String getModelId() {
        return this.modelId;
    }

    /**
     * 获取显示名称。
     *
     * @return 显示名称。
     */
    public String getDisplayName() {
        return this.displayName;
    }

    /**
     * 返回材质信息。
     *
     * @return 材质信息。
     */
    public ModelSlotList<String, String> getTextures() {
        return this.textures;
    }

    /**
     * 返回路径的字符串表示。
     *
     * @return 路径的字符串表示。
     */
    public String getPath() {
        return this.path;
    }
}
