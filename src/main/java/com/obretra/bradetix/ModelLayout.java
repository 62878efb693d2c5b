/*
 * Builds a name-indexed layout of a model's parts from a ModelDefinition2. Each keyframe entry
 * becomes a ModelPoseView backed by two flat float arrays that every part shares, with a fixed
 * slot per part. The constructor fills the name map first, then resolves the definition's eleven
 * name lists and its two groups of hand chains against that map, so every part list holds the same
 * view objects as the map. The getters return these lists, the shared arrays and the two optional
 * named parts, AllHead and ViewLocator, as the fields themselves rather than copies.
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

public class ModelLayout {

    /**
     * Floats reserved per part in matrices. Part i starts at i * 12, so part 2 occupies indices 24
     * to 35.
     */
    private static final int PART_MATRIX_SIZE = 12;
    /**
     * Floats reserved per part in vectors. Part i starts at i * 4, so part 2 occupies indices 8 to
     * 11.
     */
    private static final int PART_VECTOR_SIZE = 4;

    /**
     * Read-only view of the name-to-part map. When two keyframes share a name, the later one
     * replaces the earlier here, although both keep their array slots.
     */
    private final Object2ReferenceMap<String, AngleSource> partsByName;
    /**
     * One buffer for all parts, sized at 12 floats per keyframe and handed to every ModelPoseView
     * together with that view's offset.
     */
    private final float[] matrices;
    private final float[] vectors;
    private final ModelDefinition2 source;

    /**
     * Each part list below is read-only and holds the map's view objects in the definition's name
     * order.
     */
    @NotNull
    private final List<AngleSource> headParts;
    @NotNull
    private final List<AngleSource> bodyParts;
    @NotNull
    private final List<AngleSource> leftArmParts;
    @NotNull
    private final List<AngleSource> rightArmParts;
    @NotNull
    private final List<AngleSource> leftLegParts;
    @NotNull
    private final List<AngleSource> rightLegParts;
    @NotNull
    private final List<AngleSource> leftHandParts;
    @NotNull
    private final List<AngleSource> rightHandParts;
    @NotNull
    private final List<AngleSource> leftFootParts;
    @NotNull
    private final List<AngleSource> rightFootParts;
    @NotNull
    private final List<AngleSource> extraParts;
    /**
     * The outer lists are mutable and filled once by the constructor, with one read-only inner
     * list per chain; the getters return them directly.
     */
    @NotNull
    private final List<List<AngleSource>> leftHandTransforms = new ReferenceArrayList<>();
    @NotNull
    private final List<List<AngleSource>> rightHandTransforms = new ReferenceArrayList<>();
    /**
     * Null when no keyframe is named AllHead; viewLocator below is null in the same way for
     * ViewLocator.
     */
    @Nullable
    private final AngleSource allHead;
    @Nullable
    private final AngleSource viewLocator;


    public ModelLayout(ModelDefinition2 source) {
        this.source = source;
        List<PlaybackSettings> keyframes = source.getKeyframes();
        this.matrices = new float[PART_MATRIX_SIZE * keyframes.size()];
        this.vectors = new float[PART_VECTOR_SIZE * keyframes.size()];
        Object2ReferenceOpenHashMap parts = new Object2ReferenceOpenHashMap(keyframes.size());
        for (int i = 0; i < keyframes.size(); i++) {
            PlaybackSettings part = keyframes.get(i);
            parts.put(part.getName(), new ModelPoseView(part, this.matrices, i * PART_MATRIX_SIZE, this.vectors, i * PART_VECTOR_SIZE));
        }
        // Must be assigned before any resolveParts call, because that method reads partsByName.
        this.partsByName = Object2ReferenceMaps.unmodifiable(parts);
        this.headParts = resolveParts(source.list0);
        this.bodyParts = resolveParts(source.list1);
        this.leftArmParts = resolveParts(source.list2);
        this.rightArmParts = resolveParts(source.list3);
        this.leftLegParts = resolveParts(source.list4);
        this.rightLegParts = resolveParts(source.list5);
        this.leftHandParts = resolveParts(source.list6);
        this.rightHandParts = resolveParts(source.list7);
        this.leftFootParts = resolveParts(source.list8);
        this.rightFootParts = resolveParts(source.list9);
        this.extraParts = resolveParts(source.list10);
        // Read from the local map, which holds the same entries, so a missing name gives null.
        this.allHead = (AngleSource) parts.get("AllHead");
        this.viewLocator = (AngleSource) parts.get("ViewLocator");
        // Each extra hand chain becomes its own read-only part list, in the definition's order.
        source.groupsA.forEach(partNames -> this.leftHandTransforms.add(resolveParts(partNames)));
        source.groupsB.forEach(partNames -> this.rightHandTransforms.add(resolveParts(partNames)));
    }

    @NotNull
    private List<AngleSource> resolveParts(@NotNull List<String> partNames) {
        // Keeps both order and size. A name with no matching part still adds the map's missing-key
        // result (null by default) instead of being skipped.
        ReferenceArrayList result = new ReferenceArrayList(partNames.size());
        for (String name : partNames) {
            AngleSource part = partsByName.get(name);
            result.add(part);
        }
        return ReferenceLists.unmodifiable(result);
    }

    /**
     * Returns the live buffer given to every part view, not a copy.
     */
    public float[] getMatrices() {
        return this.matrices;
    }

    public float[] getVectors() {
        return this.vectors;
    }

    public Map<String, AngleSource> getPartsByName() {
        return this.partsByName;
    }

    public ModelDefinition2 getSource() {
        return this.source;
    }

    @NotNull
    public List<AngleSource> getHeadParts() {
        return this.headParts;
    }

    @NotNull
    public List<AngleSource> getBodyParts() {
        return this.bodyParts;
    }

    @NotNull
    public List<AngleSource> getLeftArmParts() {
        return this.leftArmParts;
    }

    @NotNull
    public List<AngleSource> getRightArmParts() {
        return this.rightArmParts;
    }

    @NotNull
    public List<AngleSource> getLeftLegParts() {
        return this.leftLegParts;
    }

    @NotNull
    public List<AngleSource> getRightLegParts() {
        return this.rightLegParts;
    }

    @NotNull
    public List<AngleSource> getLeftHandParts() {
        return this.leftHandParts;
    }

    @NotNull
    public List<AngleSource> getRightHandParts() {
        return this.rightHandParts;
    }

    @NotNull
    public List<List<AngleSource>> getLeftHandTransforms() {
        return this.leftHandTransforms;
    }

    @NotNull
    public List<List<AngleSource>> getRightHandTransforms() {
        return this.rightHandTransforms;
    }

    @NotNull
    public List<AngleSource> getLeftFootParts() {
        return this.leftFootParts;
    }

    @NotNull
    public List<AngleSource> getRightFootParts() {
        return this.rightFootParts;
    }

    @NotNull
    public List<AngleSource> getExtraParts() {
        return this.extraParts;
    }

    @Nullable
    public AngleSource getAllHead() {
        return this.allHead;
    }

    @Nullable
    public AngleSource getViewLocator() {
        return this.viewLocator;
    }

}
