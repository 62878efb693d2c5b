/*
 * Adds an implementation of MatrixBufferLoader to class_1159 through a Mixin, which overwrites the
 * target's sixteen float fields with values from a FloatBuffer. The fields are treated as a 4x4
 * grid filled row by row. The buffer is read in column-major order, so each field gets the buffer
 * element for its own row and column, not the next element in sequence.
 */
package com.obretra.bradetix.mixin.client;

import com.bradetix.MatrixBufferLoader;

import java.nio.FloatBuffer;

import net.minecraft.class_1159;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1159.class)
public class Matrix4fMixin implements MatrixBufferLoader {

    @Shadow protected float field_21652;
    @Shadow protected float field_21653;
    @Shadow protected float field_21654;
    @Shadow protected float field_21655;
    @Shadow protected float field_21656;
    @Shadow protected float field_21657;
    @Shadow protected float field_21658;
    @Shadow protected float field_21659;
    @Shadow protected float field_21660;
    @Shadow protected float field_21661;
    @Shadow protected float field_21662;
    @Shadow protected float field_21663;
    @Shadow protected float field_21664;
    @Shadow protected float field_21665;
    @Shadow protected float field_21666;
    @Shadow protected float field_21667;

    // Column-major index into a 4x4 float buffer
    @Unique
    private static int getIndex(int row, int col) {
        // For example, row 1, column 2 gives 2*4+1 = 9; all sixteen pairs map to indices 0 to 15.
        return col * 4 + row;
    }

    /**
     * Uses absolute get(int), so the buffer position does not move; a buffer shorter than 16
     * floats throws IndexOutOfBoundsException after the earlier fields are already overwritten.
     */
    @Override
    @Unique
    public void loadFromBuffer(FloatBuffer floatBuffer) {
        this.field_21652 = floatBuffer.get(getIndex(0, 0));
        // Row 0, column 1 reads index 4, so within a row the reads step through the buffer by
        // four.
        this.field_21653 = floatBuffer.get(getIndex(0, 1));
        this.field_21654 = floatBuffer.get(getIndex(0, 2));
        this.field_21655 = floatBuffer.get(getIndex(0, 3));
        this.field_21656 = floatBuffer.get(getIndex(1, 0));
        this.field_21657 = floatBuffer.get(getIndex(1, 1));
        this.field_21658 = floatBuffer.get(getIndex(1, 2));
        this.field_21659 = floatBuffer.get(getIndex(1, 3));
        this.field_21660 = floatBuffer.get(getIndex(2, 0));
        this.field_21661 = floatBuffer.get(getIndex(2, 1));
        this.field_21662 = floatBuffer.get(getIndex(2, 2));
        this.field_21663 = floatBuffer.get(getIndex(2, 3));
        // Row 3 starts at index 3, and the last field reads index 15.
        this.field_21664 = floatBuffer.get(getIndex(3, 0));
        this.field_21665 = floatBuffer.get(getIndex(3, 1));
        this.field_21666 = floatBuffer.get(getIndex(3, 2));
        this.field_21667 = floatBuffer.get(getIndex(3, 3));
    }

}
