// Stand-in for Minecraft's older 4x4 float matrix (intermediary class_1159).
package net.minecraft;

public class class_1159 {
    // Row-major fields: a00 a01 a02 a03, a10 ..., a30 ... a33
    protected float field_21652;
    protected float field_21653;
    protected float field_21654;
    protected float field_21655;
    protected float field_21656;
    protected float field_21657;
    protected float field_21658;
    protected float field_21659;
    protected float field_21660;
    protected float field_21661;
    protected float field_21662;
    protected float field_21663;
    protected float field_21664;
    protected float field_21665;
    protected float field_21666;
    protected float field_21667;

    public class_1159() {
    }

    private org.joml.Matrix4f toJoml() {
        return new org.joml.Matrix4f(field_21652, field_21656, field_21660, field_21664,
                field_21653, field_21657, field_21661, field_21665,
                field_21654, field_21658, field_21662, field_21666,
                field_21655, field_21659, field_21663, field_21667);
    }

    private void set(org.joml.Matrix4f m) {
        field_21652 = m.m00(); field_21653 = m.m10(); field_21654 = m.m20(); field_21655 = m.m30();
        field_21656 = m.m01(); field_21657 = m.m11(); field_21658 = m.m21(); field_21659 = m.m31();
        field_21660 = m.m02(); field_21661 = m.m12(); field_21662 = m.m22(); field_21663 = m.m32();
        field_21664 = m.m03(); field_21665 = m.m13(); field_21666 = m.m23(); field_21667 = m.m33();
    }

    // copy
    public class_1159 method_22673() {
        class_1159 copy = new class_1159();
        copy.set(toJoml());
        return copy;
    }

    // invert
    public boolean method_22870() {
        org.joml.Matrix4f m = toJoml();
        if (m.determinant() == 0.0F) return false;
        set(m.invert());
        return true;
    }

    // multiply
    public void method_22672(class_1159 other) {
        set(toJoml().mul(other.toJoml()));
    }

    // load
    public void method_35434(class_1159 other) {
        set(other.toJoml());
    }
}
