/*
 * Holds a model's data: keyframe settings, eleven string lists, two grouped lists, three flags and
 * a transform, plus a float array derived from the finished definition. Each list is an
 * unmodifiable view built straight from an input row. The constructor finishes by computing the
 * floats through ModelLayout and then registering a native cleanup with CleanerUtil.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Requires paramArray to have at least 25 rows and flags at least 3 entries, or construction
 * throws.
 */
public class ModelDefinition2 {
    @NotNull
    public final List<PlaybackSettings> keyframes;
    @NotNull
    public final List<String> list0;
    @NotNull
    public final List<String> list1;
    @NotNull
    public final List<String> list2;
    @NotNull
    public final List<String> list3;
    @NotNull
    public final List<String> list4;
    @NotNull
    public final List<String> list5;
    @NotNull
    public final List<String> list6;
    @NotNull
    public final List<String> list7;
    @NotNull
    public final List<String> list8;
    @NotNull
    public final List<String> list9;
    @NotNull
    public final List<String> list10;
    @NotNull
    public final List<List<String>> groupsA = new ObjectArrayList<>();
    @NotNull
    public final List<List<String>> groupsB = new ObjectArrayList<>();

    public final boolean flag0;
    public final boolean flag1;
    public final boolean flag2;

    @NotNull
    public final ModelTransform transform;
    public final float @NotNull [] matrices;
    private long nativeHandle;

    public ModelDefinition2(PlaybackSettings[] keyframes, String[][] paramArray, boolean[] flags , @NotNull ModelTransform loaderProvider) {
        // ObjectArrayList.wrap uses the given array as its backing store without copying, so later
        // writes to the caller's arrays show through these read-only views.
        this.keyframes = ObjectLists.unmodifiable(ObjectArrayList.wrap(keyframes));

        this.list0 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[0]));
        this.list1 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[1]));
        this.list2 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[2]));
        this.list3 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[3]));
        this.list4 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[4]));
        this.list5 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[5]));
        this.list6 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[6]));
        this.list7 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[7]));
        this.list8 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[8]));
        this.list9 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[9]));
        this.list10 = ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[10]));
        // Rows 11..17 and 18..24 are the extra chains of the left and the right hand; empty ones
        // are skipped.
        for (int i = 11; i <= 17; i++) {
            if (paramArray[i].length > 0) {
                this.groupsA.add(ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[i])));
            }
        }
        // Group positions do not match row numbers: if row 18 is empty and row 19 is not, row 19
        // becomes groupsB.get(0), and each group list holds at most seven entries.
        for (int i = 18; i <= 24; i++) {
            if (paramArray[i].length > 0) {
                this.groupsB.add(ObjectLists.unmodifiable(ObjectArrayList.wrap(paramArray[i])));
            }
        }

        this.flag0 = flags[0];
        this.flag1 = flags[1];
        this.flag2 = flags[2];

        this.transform = loaderProvider;
        // This runs after every other field is set, because ModelLayout receives this; matrices
        // itself is still null during that call.
        this.matrices = new ModelLayout(this).getMatrices();

        // The cleanup is registered last, so a construction that throws on a short array never
        // registers it.
        CleanerUtil.registerCleanup(this, ModelDefinition2::OooOooo0Oo0o00oooO00oo00);
    }

    @NotNull
    public List<PlaybackSettings> getKeyframes() {
        return keyframes;
    }

    public float @NotNull [] getRawFloats() {
        // Returns the internal array itself, so writes by a caller change this definition's data.
        return matrices;
    }

    private native void OooOooo0Oo0o00oooO00oo00();
}
