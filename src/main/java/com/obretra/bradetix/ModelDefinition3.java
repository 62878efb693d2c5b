/*
 * Holds the fixed description of a model: two float dimensions, two strings, a default texture
 * slot list, three boolean flags, and two lookup maps. The constructor turns the part and texture
 * arrays into hash maps keyed by each entry's getName(), so later lookups by name need no scan.
 * All fields are final, but the getters return the stored maps themselves rather than copies. A
 * change a caller makes to a returned map is therefore seen by every other holder of this object.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import java.util.Map;

public class ModelDefinition3 {
    private final float width;
    private final float height;
    private final String name;
    private final String path;
    private final ModelSlotList<String, String> defaultTexture;
    private final Map<String, ModelDataEntry> parts;
    private final Map<String, ModelSlotList<String, String>> textures;
    private final boolean mirrored;
    private final boolean smoothed;
    private final boolean flipped;

    public ModelDefinition3(float f, float f2, String str, String str2, ModelSlotList<String, String> modelSlotList, ModelDataEntry[] modelDataEntries, TextureEntry[] textureEntries, boolean mirrored, boolean smoothed, boolean flipped) {
        this.width = f;
        this.height = f2;
        this.name = str;
        this.path = str2;
        this.defaultTexture = modelSlotList;
        // The maps are built here, once, so the getters do no work. Both arrays must be non-null,
        // because a for-each over a null array throws NullPointerException.
        this.parts = toPartMap(modelDataEntries);
        this.textures = toTextureMap(textureEntries);
        this.mirrored = mirrored;
        this.smoothed = smoothed;
        this.flipped = flipped;
    }

    /**
     * Entries that share a name overwrite each other, so the last one in array order wins. For
     * example, two parts named "head" leave only the second in the map. An empty array gives an
     * empty map.
     */
    private static Map<String, ModelDataEntry> toPartMap(ModelDataEntry[] modelDataEntries) {
        Map<String,ModelDataEntry> modelMap = Maps.newHashMap();
        for (ModelDataEntry modelDataEntry : modelDataEntries) {
            modelMap.put(modelDataEntry.getName(), modelDataEntry);
        }
        return modelMap;
    }

    /**
     * Uses the same keying as toPartMap, but stores only each entry's slot list and drops the
     * entry itself. With duplicate names the last entry's slot list is kept.
     */
    private static Map<String, ModelSlotList<String, String>> toTextureMap(TextureEntry[] textureEntries) {
        Map<String, ModelSlotList<String, String>> modelMap = Maps.newHashMap();
        for (TextureEntry textureEntry : textureEntries) {
            modelMap.put(textureEntry.getName(), textureEntry.getTextures());
        }
        return modelMap;
    }

    /**
     * 返回模型的宽度。
     *
     * @return 模型的宽度
     */
    public float getWidth() {
        return width;
    }

    /**
     * 返回当前对象的高度。
     *
     * @return 当前对象的高度
     */
    public float getHeight() {
        return height;
    }

    /**
     * 返回名称。
     *
     * @return 该方法返回一个字符串，表示的是对象的名称。
     * 没有参数。
     */
    public String getName() {
        return name;
    }

    /**
     * 获取路径的方法。
     *
     * @return 返回路径字符串。
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取默认的纹理。
     *
     * @return 默认的纹理映射。
     */
    public ModelSlotList<String, String> getDefaultTexture() {
        return defaultTexture;
    }

    /**
     * 返回一个模型数据列表，每个模型数据都有名称作为映射的键。
     *
     * @return 返回一个模型数据列表，每个模型数据都有名称作为映射的键。
     */
    public Map<String, ModelDataEntry> getParts() {
        return parts;
    }

    /**
     * 返回纹理槽映射。
     *
     * @return 纹理槽映射，包含纹理名称作为键，纹理槽列表作为值。
     */
    public Map<String, ModelSlotList<String, String>> getTextures() {
        return textures;
    }

    /**
     * 检查是否镜像。
     *
     * @return 如果镜像则为true，否则为false。
     */
    public boolean isMirrored() {
        return mirrored;
    }

    /**
     * 表示是否平滑。
     *
     * @return boolean类型的值，表示是否平滑。返回true表示平滑，返回false表示不平滑。
     */
    public boolean isSmoothed() {
        return smoothed;
    }

    /**
     * 返回一个布尔值，表示是否进行翻转操作。
     *
     * @return 若进行翻转操作，则返回true，否则返回false。
     */
    public boolean isFlipped() {
        return flipped;
    }
}
