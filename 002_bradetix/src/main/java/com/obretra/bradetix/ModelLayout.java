/*
 * Builds, from a ModelDefinition, one flat float array of 12-float matrices and one of 4-float
 * quaternions, and gives each part a PoseBuffer that receives both arrays and that part's offsets.
 * A read-only map finds these views by part name. Through that map, the definition's name lists
 * for body regions and part groups become read-only lists of the same views. The array getters
 * return the same arrays the views were given. getCachedValue builds a derived object with
 * PoseCacheCreator on its first call and keeps it.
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
 * 模型布局类。
 * 负责管理模型的部件结构和变换数据，提供对模型各个部件的访问接口。
 * 该类将模型部件按功能分类（头部、身体、四肢等）。
 */
public class ModelLayout {

    /**
     * 矩阵步长，每个矩阵占用12个float元素。
     */
    private static final int MATRIX_STRIDE = 12;

    /**
     * 四元数步长，每个四元数占用4个float元素。
     */
    private static final int QUAT_STRIDE = 4;

    /**
     * Maps a part name to its view. If the definition repeats a name, only the last part's view is
     * kept, but each part still has its own slot in both arrays.
     */
    private final Object2ReferenceMap<String, ModelPartTransform> partsByName;

    /**
     * 变换矩阵数组，存储所有部件的变换矩阵数据。
     * 每个部件占用12个连续元素。
     */
    private final float[] transforms;

    /**
     * 四元数旋转数组，存储所有部件的旋转数据。
     * 每个部件占用4个连续元素。
     */
    private final float[] rotations;

    /**
     * 模型定义引用。
     */
    private final ModelDefinition definition;

    @NotNull
    private final List<ModelPartTransform> bodyParts;

    @NotNull
    private final List<ModelPartTransform> headParts;

    /**
     * Filled in the constructor with one resolved list per entry of definition.partGroupNames, in
     * the same order; the outer list is returned as is and not wrapped read-only.
     */
    @NotNull
    private final List<List<ModelPartTransform>> partGroups = new ReferenceArrayList<>();

    @NotNull
    private final List<ModelPartTransform> armParts;

    /**
     * Same as partGroups, but built from definition.altPartGroupNames.
     */
    @NotNull
    private final List<List<ModelPartTransform>> altPartGroups = new ReferenceArrayList<>();

    @NotNull
    private final List<ModelPartTransform> legParts;

    @NotNull
    private final List<ModelPartTransform> torsoParts;

    @NotNull
    private final List<ModelPartTransform> tailParts;

    @NotNull
    private final List<ModelPartTransform> wingParts;

    @NotNull
    private final List<ModelPartTransform> skirtParts;

    @NotNull
    private final List<ModelPartTransform> handParts;

    @NotNull
    private final List<ModelPartTransform> footParts;

    @NotNull
    private final List<ModelPartTransform> hairParts;

    @NotNull
    private final List<ModelPartTransform> capeParts;

    @NotNull
    private final List<ModelPartTransform> accessoryParts;

    /**
     * View of the part named exactly AllHead, or null when the definition has no such part.
     */
    @Nullable
    private final ModelPartTransform allHeadPart;

    /**
     * View of the part named exactly ViewLocator, or null when it is absent.
     */
    @Nullable
    private final ModelPartTransform viewLocatorPart;

    /**
     * Null until getCachedValue first builds it; if the creator returns null, the next call tries
     * again.
     */
    @Nullable
    private Object cachedValue = null;

    /**
     * 构造函数，根据模型定义初始化布局数据。
     *
     * @param definition 模型定义，包含所有部件信息
     */
    public ModelLayout(ModelDefinition definition) {
        this.definition = definition;

        List<PoseData> poseDataList = definition.getParts();
        // For example, 3 parts give 36 transform floats and 12 rotation floats, and part 2 owns
        // transforms[24..35] and rotations[8..11].
        transforms = new float[MATRIX_STRIDE * poseDataList.size()];
        rotations = new float[QUAT_STRIDE * poseDataList.size()];

        Object2ReferenceOpenHashMap<String, ModelPartTransform> partMap = new Object2ReferenceOpenHashMap<>(poseDataList.size());
        for (int i = 0; i < poseDataList.size(); i++) {
            PoseData poseData = poseDataList.get(i);
            // Offsets come from the part's index in the list, not from its name, so the array
            // layout follows the definition's part order.
            partMap.put(poseData.getName(), new PoseBuffer(poseData, transforms, MATRIX_STRIDE * i, rotations, QUAT_STRIDE * i));
        }

        // Must be set before the resolveParts calls below, because resolveParts reads partsByName.
        partsByName = Object2ReferenceMaps.unmodifiable(partMap);

        this.bodyParts = resolveParts(definition.bodyPartNames);
        this.headParts = resolveParts(definition.headPartNames);
        this.armParts = resolveParts(definition.armPartNames);
        this.legParts = resolveParts(definition.legPartNames);
        this.torsoParts = resolveParts(definition.torsoPartNames);
        this.tailParts = resolveParts(definition.tailPartNames);
        this.wingParts = resolveParts(definition.wingPartNames);
        this.skirtParts = resolveParts(definition.skirtPartNames);
        this.handParts = resolveParts(definition.handPartNames);
        this.footParts = resolveParts(definition.footPartNames);
        this.hairParts = resolveParts(definition.hairPartNames);
        this.capeParts = resolveParts(definition.capePartNames);
        this.accessoryParts = resolveParts(definition.accessoryPartNames);
        // Reads partMap directly; it has the same entries as the read-only partsByName.
        this.allHeadPart = partMap.get("AllHead");
        this.viewLocatorPart = partMap.get("ViewLocator");
        definition.partGroupNames.forEach(partNames -> partGroups.add(resolveParts(partNames)));
        definition.altPartGroupNames.forEach(partNames -> altPartGroups.add(resolveParts(partNames)));
    }

    @NotNull
    private List<ModelPartTransform> resolveParts(@NotNull List<String> partNames) {
        List<ModelPartTransform> parts = new ReferenceArrayList<>(partNames.size());
        for (String partName : partNames) {
            // A name missing from the map adds null instead of being skipped, so each list keeps
            // the definition's length and order; for example, names [a, x] with no part x give
            // [view of a, null].
            parts.add(partsByName.get(partName));
        }
        // Each call wraps a new list of its own, so callers cannot add or remove entries.
        return ReferenceLists.unmodifiable(parts);
    }

    /**
     * Returns the same array handed to every part view, not a copy.
     */
    public float[] getTransforms() {
        return transforms;
    }

    public float[] getRotations() {
        return rotations;
    }

    public Map<String, ModelPartTransform> getPartsByName() {
        return partsByName;
    }

    public ModelDefinition getDefinition() {
        return definition;
    }

    @NotNull
    public List<ModelPartTransform> getHeadParts() {
        return headParts;
    }

    @NotNull
    public List<List<ModelPartTransform>> getPartGroups() {
        return partGroups;
    }

    @NotNull
    public List<ModelPartTransform> getArmParts() {
        return armParts;
    }

    @NotNull
    public List<List<ModelPartTransform>> getAltPartGroups() {
        return altPartGroups;
    }

    @NotNull
    public List<ModelPartTransform> getLegParts() {
        return legParts;
    }

    @NotNull
    public List<ModelPartTransform> getAccessoryParts() {
        return accessoryParts;
    }

    @NotNull
    public List<ModelPartTransform> getTorsoParts() {
        return torsoParts;
    }

    @NotNull
    public List<ModelPartTransform> getTailParts() {
        return tailParts;
    }

    @NotNull
    public List<ModelPartTransform> getWingParts() {
        return wingParts;
    }

    @NotNull
    public List<ModelPartTransform> getSkirtParts() {
        return skirtParts;
    }

    @NotNull
    public List<ModelPartTransform> getHandParts() {
        return handParts;
    }

    @NotNull
    public List<ModelPartTransform> getFootParts() {
        return footParts;
    }

    @NotNull
    public List<ModelPartTransform> getHairParts() {
        return hairParts;
    }

    @NotNull
    public List<ModelPartTransform> getCapeParts() {
        return capeParts;
    }

    @Nullable
    public ModelPartTransform getAllHeadPart() {
        return allHeadPart;
    }

    @Nullable
    public ModelPartTransform getViewLocatorPart() {
        return viewLocatorPart;
    }

    public List<ModelPartTransform> getBodyParts() {
        return bodyParts;
    }

    /**
     * T is inferred from the call site without a check, so the caller must ask for the type that
     * PoseCacheCreator returns.
     */
    public <T> T getCachedValue() {
        if (cachedValue == null) {
            cachedValue = PoseCacheCreator.create(this);
        }
        return (T) cachedValue;
    }
}
