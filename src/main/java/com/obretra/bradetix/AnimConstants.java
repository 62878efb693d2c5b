/*
 * Package-private holder of raw animation tuning constants, each named after its literal value,
 * with letter suffixes separating fields that share a value.
 */
package com.obretra.bradetix;

class AnimConstants {
   /**
    * Only MAX_ITERATIONS and SMOOTH_FACTOR have descriptive names; the other names say nothing
    * beyond their value.
    */
   static final int MAX_ITERATIONS = 500;
   static final float SMOOTH_FACTOR = 0.001f;
   static final float VALUE_0_99 = 0.99f;
   /**
    * Equal-valued fields such as these two are independent, so changing one leaves code that reads
    * the other unaffected.
    */
   static final float VALUE_1E_5_A = 1.0E-5f;
   static final float VALUE_1E_5_B = 1.0E-5f;
   static final float VALUE_0_05_A = 0.05f;
   static final float VALUE_0_1_A = 0.1f;
   static final float VALUE_0_03 = 0.03f;
   static final float VALUE_0_025 = 0.025f;
   static final float VALUE_0_02 = 0.02f;
   static final float VALUE_250 = 250.0f;
   static final float VALUE_0_1_B = 0.1f;
   static final float VALUE_0_015_A = 0.015f;
   static final float VALUE_0_4_A = 0.4f;
   /**
    * VALUE_60, VALUE_100, VALUE_2200 and VALUE_5000 are int, unlike the float fields, so
    * arithmetic using only them stays integer.
    */
   static final int VALUE_60 = 60;
   static final int VALUE_100 = 100;
   static final float VALUE_0_05_B = 0.05f;
   static final float VALUE_0_3_A = 0.3f;
   static final float VALUE_2_A = 2.0f;
   static final float VALUE_2_B = 2.0f;
   static final float VALUE_2_C = 2.0f;
   static final float VALUE_0_75 = 0.75f;
   static final float VALUE_0_015_B = 0.015f;
   static final float VALUE_5E_5 = 5.0E-5f;
   static final float VALUE_0_95 = 0.95f;
   static final float VALUE_0_01 = 0.01f;
   static final float VALUE_0_1_C = 0.1f;
   static final float VALUE_0_1_D = 0.1f;
   static final float VALUE_0_3_B = 0.3f;
   static final float VALUE_0_2 = 0.2f;
   static final float VALUE_0_25 = 0.25f;
   static final float VALUE_0_35 = 0.35f;
   static final float VALUE_0_05_C = 0.05f;
   static final float VALUE_0_1_E = 0.1f;
   static final float VALUE_4 = 4.0f;
   static final float VALUE_0_5 = 0.5f;
   static final float VALUE_0_4_B = 0.4f;
   static final float VALUE_1_2 = 1.2f;
   static final float VALUE_NEG_0_2_A = -0.2f;
   static final float VALUE_NEG_0_05 = -0.05f;
   static final float VALUE_NEG_0_1 = -0.1f;
   static final float VALUE_NEG_0_2_B = -0.2f;
   static final float VALUE_0_8 = 0.8f;
   static final int VALUE_2200 = 2200;
   static final int VALUE_5000 = 5000;
}
