/*
 * Mutable holder for two flags plus a position and a rotation, with every field starting at false
 * or zero.
 */
package com.obretra.bradetix;

/**
 * 模型变换状态类，存储模型的变换信息
 */
public class ModelTransformState {

    /** 可见性和锁定状态 */
    public boolean visible;
    public boolean locked;

    /** 位置和旋转信息 */
    public float posX;
    public float posY;
    public float posZ;
    public float rotX;
    public float rotY;
    public float rotZ;
}
