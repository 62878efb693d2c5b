/*
 * Bundles a model's bones, thirteen fixed string lists, two lists of optional string groups, three
 * flags, a context and a transform array, all set once in the constructor. Each array passed in is
 * wrapped as a read-only fastutil list backed by that array rather than copied. The transform
 * array is derived last from the finished object, and the getters hand back the stored list and
 * array directly.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ModelData {

   @NotNull
   public final List<ModelBone> bones;

   @NotNull
   public final List<String> stringList0;

   /**
    * Holds only the non-empty groups from stringGroups positions 13 to 19, in order, so its
    * indexes do not match source positions: if only 13 and 15 have entries, groupsA.get(1) is
    * group 15.
    */
   @NotNull
   public final List<List<String>> groupsA = new ObjectArrayList();

   @NotNull
   public final List<String> stringList1;

   /**
    * Follows the same rule as groupsA for positions 20 to 26, so it holds zero to seven lists.
    */
   @NotNull
   public final List<List<String>> groupsB = new ObjectArrayList();

   @NotNull
   public final List<String> stringList2;

   @NotNull
   public final List<String> stringList3;

   @NotNull
   public final List<String> stringList4;

   @NotNull
   public final List<String> stringList5;

   @NotNull
   public final List<String> stringList6;

   @NotNull
   public final List<String> stringList7;

   @NotNull
   public final List<String> stringList8;

   @NotNull
   public final List<String> stringList9;

   @NotNull
   public final List<String> stringList10;

   @NotNull
   public final List<String> stringList11;

   @NotNull
   public final List<String> stringList12;

   public final boolean flag0;

   public final boolean flag1;

   public final boolean flag2;

   @NotNull
   public final ModelContext context;

   @NotNull
   public final float[] transforms;

   private long lastUpdate;

   /**
    * stringGroups needs at least 27 entries and flags at least 3, or an
    * ArrayIndexOutOfBoundsException is thrown; a null group at positions 13 to 26 fails on its
    * length check.
    */
   public ModelData(ModelBone[] boneArray, String[][] stringGroups, boolean[] flags, @NotNull ModelContext context) {
      this.bones = ObjectLists.unmodifiable(ObjectArrayList.wrap(boneArray));
      this.stringList0 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[0]));
      this.stringList1 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[1]));
      this.stringList2 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[2]));
      this.stringList3 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[3]));
      this.stringList4 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[4]));
      this.stringList5 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[5]));
      this.stringList6 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[6]));
      this.stringList7 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[7]));
      this.stringList8 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[8]));
      this.stringList9 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[9]));
      this.stringList10 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[10]));
      this.stringList11 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[11]));
      this.stringList12 = ObjectLists.unmodifiable(ObjectArrayList.wrap(stringGroups[12]));
      // Groups 13..19 and 20..26 are optional; empty ones are skipped.
      for (int i = 13; i <= 19; i++) {
         String[] group = stringGroups[i];
         if (group.length > 0) {
            this.groupsA.add(ObjectLists.unmodifiable(ObjectArrayList.wrap(group)));
         }
      }
      for (int i = 20; i <= 26; i++) {
         String[] group = stringGroups[i];
         if (group.length > 0) {
            this.groupsB.add(ObjectLists.unmodifiable(ObjectArrayList.wrap(group)));
         }
      }
      this.flag0 = flags[0];
      this.flag1 = flags[1];
      this.flag2 = flags[2];
      this.context = context;
      // Runs after every other final field is set because the builder is given this object.
      this.transforms = new TransformArrayBuilder(this).build();
      NativeHelper.register(this, ModelData::OooOOOo000O00OOoOOoOoo0o);
   }

   @NotNull
   public List<ModelBone> getBones() {
      return this.bones;
   }

   @NotNull
   public float[] getTransforms() {
      // Returns the stored array itself, so writes by a caller change this model's transforms.
      return this.transforms;
   }

   private native void OooOOOo000O00OOoOOoOoo0o();
}
