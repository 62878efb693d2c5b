/*
 * Lays out per-bone position and color data for a model definition in two flat float arrays, with
 * one ModelPartView per bone reading and writing its own slice. Bones are indexed by name in a
 * read-only map, and the definition's named groups (arms, legs, body, head, sleeves, pants, cape)
 * are resolved through that map into fixed lists once, at construction. Two single parts,
 * "AllHead" and "ViewLocator", are looked up the same way and may be absent. Callers get the
 * backing arrays themselves, so any write through a view or through getPositions/getColors is seen
 * by every other holder.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ModelPartBuffers {
    /**
     * Floats reserved per bone in positions; the constructor writes the same value 12 directly
     * when sizing and offsetting.
     */
    private static final int POSITION_STRIDE = 12;
    /**
     * Floats reserved per bone in colors; the constructor writes the same value 4 directly when
     * sizing and offsetting.
     */
    private static final int COLOR_STRIDE = 4;
    /**
     * Bone name to view; if two bones share a name, the later put replaces the earlier, though
     * both keep their array slices.
     */
    private final Object2ReferenceMap<String, ModelPart> partMap;
    private final float[] positions;
    private final float[] colors;
    private final ModelDefinition2 definition;
    @Nonnull
    private final List<ModelPart> leftArmParts;
    @Nonnull
    private final List<ModelPart> rightArmParts;
    @Nonnull
    private final List<ModelPart> leftLegParts;
    @Nonnull
    private final List<ModelPart> rightLegParts;
    @Nonnull
    private final List<ModelPart> bodyParts;
    @Nonnull
    private final List<ModelPart> headParts;
    @Nonnull
    private final List<ModelPart> leftSleeveParts;
    @Nonnull
    private final List<ModelPart> rightSleeveParts;
    @Nonnull
    private final List<ModelPart> leftPantParts;
    @Nonnull
    private final List<ModelPart> rightPantParts;
    @Nonnull
    private final List<ModelPart> capeParts;
    @Nullable
    private final ModelPart allHeadPart;
    @Nullable
    private final ModelPart viewLocatorPart;

    public ModelPartBuffers(ModelDefinition2 modelDefinition) {
        this.definition = modelDefinition;
        List<ModelBoneInfo> values = modelDefinition.getBones();
        // Sized from the bone count, so an empty bone list gives zero-length arrays and an empty
        // map.
        this.positions = new float[12 * values.size()];
        this.colors = new float[4 * values.size()];
        Object2ReferenceOpenHashMap object2ReferenceOpenHashMap = new Object2ReferenceOpenHashMap(values.size());
        for (int i = 0; i < values.size(); i++) {
            ModelBoneInfo boneInfo = values.get(i);
            // Bone i owns positions[i*12 .. i*12+11] and colors[i*4 .. i*4+3]; for example bone 2
            // starts at offset 24 in positions and 8 in colors.
            object2ReferenceOpenHashMap.put(boneInfo.getName(), new ModelPartView(boneInfo, this.positions, i * 12, this.colors, i * 4));
        }
        // Must be assigned before the resolveParts calls below, since resolveParts reads
        // this.partMap.
        this.partMap = Object2ReferenceMaps.unmodifiable(object2ReferenceOpenHashMap);
        this.leftArmParts = resolveParts(modelDefinition.leftArmNames);
        this.rightArmParts = resolveParts(modelDefinition.rightArmNames);
        this.leftLegParts = resolveParts(modelDefinition.leftLegNames);
        this.rightLegParts = resolveParts(modelDefinition.rightLegNames);
        this.bodyParts = resolveParts(modelDefinition.bodyNames);
        this.headParts = resolveParts(modelDefinition.headNames);
        this.leftSleeveParts = resolveParts(modelDefinition.leftSleeveNames);
        this.rightSleeveParts = resolveParts(modelDefinition.rightSleeveNames);
        this.leftPantParts = resolveParts(modelDefinition.leftPantNames);
        this.rightPantParts = resolveParts(modelDefinition.rightPantNames);
        this.capeParts = resolveParts(modelDefinition.capeNames);
        // Read from the map directly; stays null when no bone carries this name.
        this.allHeadPart = (ModelPart) object2ReferenceOpenHashMap.get("AllHead");
        this.viewLocatorPart = (ModelPart) object2ReferenceOpenHashMap.get("ViewLocator");
    }

    @Nonnull
    private List<ModelPart> resolveParts(@Nonnull List<String> list) {
        ReferenceArrayList referenceArrayList = new ReferenceArrayList(list.size());
        for (String name : list) {
            referenceArrayList.add(this.partMap.get(name));
        }
        return ReferenceLists.unmodifiable(referenceArrayList);
    }

    /**
     * Returns the live shared array, not a copy; views write into it at their own offsets.
     */
    public float[] getPositions() {
        return this.positions;
    }

    public float[] getColors() {
        return this.colors;
    }

    public Map<String, ModelPart> getPartMap() {
        return this.partMap;
    }

    public ModelDefinition2 getDefinition() {
        return this.definition;
    }

    @Nonnull
    public List<ModelPart> getLeftArmParts() {
        return this.leftArmParts;
    }

    @Nonnull
    public List<ModelPart> getRightArmParts() {
        return this.rightArmParts;
    }

    @Nonnull
    public List<ModelPart> getLeftLegParts() {
        return this.leftLegParts;
    }

    @Nonnull
    public List<ModelPart> getRightLegParts() {
        return this.rightLegParts;
    }

    @Nonnull
    public List<ModelPart> getBodyParts() {
        return this.bodyParts;
    }

    @Nonnull
    public List<ModelPart> getHeadParts() {
        return this.headParts;
    }

    @Nonnull
    public List<ModelPart> getLeftSleeveParts() {
        return this.leftSleeveParts;
    }

    @Nonnull
    public List<ModelPart> getLeftPantParts() {
        return this.leftPantParts;
    }

    @Nonnull
    public List<ModelPart> getRightPantParts() {
        return this.rightPantParts;
    }

    @Nonnull
    public List<ModelPart> getRightSleeveParts() {
        return this.rightSleeveParts;
    }

    @Nonnull
    public List<ModelPart> getCapeParts() {
        return this.capeParts;
    }

    @Nullable
    public ModelPart getAllHeadPart() {
        return this.allHeadPart;
    }

    @Nullable
    public ModelPart getViewLocatorPart() {
        return this.viewLocatorPart;
    }
}
