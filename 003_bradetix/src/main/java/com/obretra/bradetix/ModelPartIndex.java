/*
 * Builds a per-model lookup of runtime bones from a ModelDefinition: each bone definition gets an
 * IndexedModelBone backed by one shared float array, at its own 12-float slice. Bones are then
 * reachable by name through a read-only map. The constructor resolves the definition's named
 * groups (top level, cube, head, body, arm, leg, hat, accessory, extra) once into read-only lists
 * and caches the AllHead and ViewLocator bones. The getters only hand back these prebuilt objects.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 模型部件索引类，加速部件访问
 * <p>
 * 该类为模型部件提供快速索引和访问功能，将模型部件按类型分类存储，
 * 并提供对这些部件的访问。
 */
public class ModelPartIndex {

    // 存储所有部件变换数据的数组
    private final float[] transforms;

    // 名称到模型部件的映射表
    private final Object2ReferenceMap<String, ModelBone> partsByName;

    // 源模型定义
    private final ModelDefinition source;

    // 各类部件的列表缓存
    @NotNull private final List<ModelBone> topLevelParts;    // 顶层部件
    @NotNull private final List<ModelBone> cubeParts;        // 立方体部件
    @NotNull private final List<ModelBone> headParts;        // 头部部件
    @NotNull private final List<ModelBone> bodyParts;        // 身体部件
    @NotNull private final List<ModelBone> armParts;         // 手臂部件
    @NotNull private final List<ModelBone> legParts;         // 腿部部件
    @NotNull private final List<ModelBone> hatParts;         // 帽子部件
    @NotNull private final List<ModelBone> accessoryParts;   // 配饰部件
    @NotNull private final List<ModelBone> extraParts;       // 额外部件

    // 单个关键部件的缓存
    @Nullable private final ModelBone allHeadPart;    // 名为 AllHead 的部件
    @Nullable private final ModelBone viewLocatorPart; // 视角定位部件

    // 每个模型部件需要的浮点数数量（变换矩阵）
    private static final int FLOATS_PER_PART = 12;

    /**
     * 构造函数，初始化模型部件索引
     *
     * @param source 源模型定义
     */
    public ModelPartIndex(ModelDefinition source) {
        this.source = source;

        // 获取模型的所有部件
        List<BoneDefinition> parts = source.getBones();

        // 创建变换矩阵数组
        this.transforms = new float[parts.size() * FLOATS_PER_PART];

        // 名称到模型部件的映射表
        Object2ReferenceOpenHashMap<String, ModelBone> nameMap = new Object2ReferenceOpenHashMap<>(parts.size());

        // 为每个部件创建运行时表示
        for (int i = 0; i < parts.size(); i++) {
            // Slices follow definition order, so bone i owns transforms[i*12] through
            // transforms[i*12+11]; with three bones the array holds 36 floats and bone 2 starts at
            // index 24.
            BoneDefinition part = parts.get(i);
            // If two definitions share a name, the later put replaces the earlier one in the map,
            // but both bones still take a slice of the array.
            nameMap.put(part.getName(), new IndexedModelBone(
                    part, this.transforms, i * FLOATS_PER_PART
            ));
        }

        // 创建只读映射表
        this.partsByName = Object2ReferenceMaps.unmodifiable(nameMap);

        // 预先解析各类部件集合
        this.topLevelParts = resolveParts(source.topLevelPartNames);
        // These calls must run after partsByName is assigned, since resolveParts reads that field;
        // a name with no bone resolves to a null entry.
        this.cubeParts = resolveParts(source.cubePartNames);
        this.headParts = resolveParts(source.headPartNames);
        this.bodyParts = resolveParts(source.bodyPartNames);
        this.armParts = resolveParts(source.armPartNames);
        this.legParts = resolveParts(source.legPartNames);
        this.hatParts = resolveParts(source.hatPartNames);
        this.accessoryParts = resolveParts(source.accessoryPartNames);
        this.extraParts = resolveParts(source.extraPartNames);

        // 解析特殊部件
        this.allHeadPart = nameMap.get("AllHead");       // 名为 AllHead 的部件
        // Exact-name lookups; either field stays null when the model has no bone of that name.
        this.viewLocatorPart = nameMap.get("ViewLocator"); // 视角定位部件
    }

    /**
     * 解析部件名列表为部件对象列表
     * <p>
     * 此方法将指定的部件名称列表转换为实际的部件对象列表，
     * 找不到的名称对应 null。
     *
     * @param names 部件名称列表
     * @return 部件对象列表
     */
    @NotNull
    private List<ModelBone> resolveParts(@NotNull List<String> names) {
        // 创建结果列表
        List<ModelBone> result = new ReferenceArrayList<>(names.size());

        // 将每个名称转换为对应的部件对象
        for (String name : names) {
            // A missing name adds null instead of being skipped, so the result keeps the size and
            // order of names; the @NotNull covers the list, not its elements.
            result.add(partsByName.get(name));
        }

        // 返回不可修改的列表
        return ReferenceLists.unmodifiable(result);
    }

    /**
     * 获取变换矩阵数组
     *
     * @return 变换矩阵数组
     */
    public float[] getTransforms() {
        // Returns the same array the constructor handed to each IndexedModelBone, not a copy.
        return transforms;
    }

    /**
     * 获取部件名称映射表
     *
     * @return 部件名称到部件对象的映射
     */
    public Map<String, ModelBone> getPartsByName() {
        // The map is an unmodifiable view, so put or remove through it throws
        // UnsupportedOperationException.
        return partsByName;
    }

    /**
     * 获取源模型定义
     *
     * @return 源模型定义
     */
    public ModelDefinition getSource() {
        return source;
    }

    /**
     * 获取顶层部件列表
     *
     * @return 顶层部件列表
     */
    @NotNull
    public List<ModelBone> getTopLevelParts() {
        // Like the other group getters, this returns a read-only list that may hold null entries
        // for names absent from the model.
        return topLevelParts;
    }

    /**
     * 获取立方体部件列表
     *
     * @return 立方体部件列表
     */
    @NotNull
    public List<ModelBone> getCubeParts() {
        return cubeParts;
    }

    /**
     * 获取头部部件列表
     *
     * @return 头部部件列表
     */
    @NotNull
    public List<ModelBone> getHeadParts() {
        return headParts;
    }

    /**
     * 获取身体部件列表
     *
     * @return 身体部件列表
     */
    @NotNull
    public List<ModelBone> getBodyParts() {
        return bodyParts;
    }

    /**
     * 获取手臂部件列表
     *
     * @return 手臂部件列表
     */
    @NotNull
    public List<ModelBone> getArmParts() {
        return armParts;
    }

    /**
     * 获取腿部部件列表
     *
     * @return 腿部部件列表
     */
    @NotNull
    public List<ModelBone> getLegParts() {
        return legParts;
    }

    /**
     * 获取帽子部件列表
     *
     * @return 帽子部件列表
     */
    @NotNull
    public List<ModelBone> getHatParts() {
        return hatParts;
    }

    /**
     * 获取配饰部件列表
     *
     * @return 配饰部件列表
     */
    @NotNull
    public List<ModelBone> getAccessoryParts() {
        return accessoryParts;
    }

    /**
     * 获取额外部件列表
     *
     * @return 额外部件列表
     */
    @NotNull
    public List<ModelBone> getExtraParts() {
        return extraParts;
    }

    /**
     * 获取名为 AllHead 的部件
     *
     * @return 名为 AllHead 的部件
     */
    @Nullable
    public ModelBone getAllHeadPart() {
        return allHeadPart;
    }

    /**
     * 获取视角定位部件
     *
     * @return 视角定位部件
     */
    @Nullable
    public ModelBone getViewLocatorPart() {
        // May be null, so callers must check before use.
        return viewLocatorPart;
    }
}
