// Stand-in for Minecraft's older mutable double 3D vector (intermediary class_1161).
package net.minecraft;

public class class_1161 {
    public double field_5661;
    public double field_5660;
    public double field_5659;

    public class_1161(double x, double y, double z) {
        this.field_5661 = x;
        this.field_5660 = y;
        this.field_5659 = z;
    }
}
