/*
 * Gives every class_1159 instance a copyFrom method, required by the implemented interface, that
 * overwrites its sixteen float fields with those of another instance. The shadowed fields let the
 * mixin read and write the target's own storage, and copyFrom casts its argument to this mixin to
 * reach the same fields on the source.
 */
package com.obretra.bradetix.mixin;

import com.obretra.bradetix.OOO0O0o0OOOo0000O00Oo0oO;
import com.obretra.bradetix.Oo0o0Ooooo0o0O0OO00Oo0oO;

import net.minecraft.class_1159;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin({class_1159.class})
public class Matrix4fMixin implements OOO0O0o0OOOo0000O00Oo0oO {
    // Each @Shadow field binds to the target's field of the same name rather than declaring new
    // storage.
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21652;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21653;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21654;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    public float field_21655;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21656;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21657;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21658;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    public float field_21659;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21660;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21661;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21662;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    public float field_21663;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21664;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21665;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21666;
    @Shadow
    @Oo0o0Ooooo0o0O0OO00Oo0oO
    protected float field_21667;

    // A null matrix passes the cast but throws NullPointerException at the first field read,
    // before anything in this matrix changes. Passing this same matrix leaves it unchanged.
    @Override
    public void copyFrom(class_1159 matrix) {
        // At runtime the target matrix carries this mixin, which exposes its shadowed fields
        Matrix4fMixin source = (Matrix4fMixin) (Object) matrix;
        // Each assignment touches a different field, so their order does not change the result.
        this.field_21652 = source.field_21652;
        this.field_21653 = source.field_21653;
        this.field_21654 = source.field_21654;
        this.field_21655 = source.field_21655;
        this.field_21656 = source.field_21656;
        this.field_21657 = source.field_21657;
        this.field_21658 = source.field_21658;
        this.field_21659 = source.field_21659;
        this.field_21660 = source.field_21660;
        this.field_21661 = source.field_21661;
        this.field_21662 = source.field_21662;
        this.field_21663 = source.field_21663;
        this.field_21664 = source.field_21664;
        this.field_21665 = source.field_21665;
        this.field_21666 = source.field_21666;
        // After this last write, all sixteen fields hold the source's values; no other state in
        // this matrix is touched.
        this.field_21667 = source.field_21667;
    }
}
