/*
 * Holds a keyframe's time, its factory and two three-component tracks that setLoop builds on first
 * call. Each component comes from its AnimationListener node if one is set, otherwise from the
 * stored offset as a NumberValue. In radians mode every value is converted, with x and y negated
 * and z not. When mirrored is set, the second track is the same object as the first, so the alt
 * fields are never read.
 */
package com.obretra.bradetix;

public class Keypoint {
    private double baseValue;
    private KeyFrameFactory animation;
    private double xOffset;
    private AnimationListener xNode;
    private double yOffset;
    private AnimationListener yNode;
    private double zOffset;
    private AnimationListener zNode;
    private double xAltOffset;
    private AnimationListener xAltNode;
    private double yAltOffset;
    private AnimationListener yAltNode;
    private double zAltOffset;
    private AnimationListener zAltNode;
    private boolean mirrored;
    private VectorComposer positionTrack;
    private VectorComposer rotationTrack;

    /**
     * With radians false the negate flag is ignored and a present node is returned unchanged.
     */
    private AnimationListener makeNode(AnimationListener node, double value, boolean radians, boolean negate) {
        if (node == null) {
            if (radians) {
                return new NumberValue(RadianConverter.toRadians(value, negate));
            }
            return new NumberValue(value);
        }

        if (radians) {
            return new RadianConverter(node, negate);
        }

        return node;
    }

    public void setLoop(boolean radians) {
        // Only the first call builds tracks; later calls keep the first result, even with a
        // different radians flag.
        if (positionTrack != null) {
            return;
        }

        positionTrack = new VectorComposer(
                makeNode(xNode, xOffset, radians, true),
                makeNode(yNode, yOffset, radians, true),
                makeNode(zNode, zOffset, radians, false));

        if (mirrored) {
            rotationTrack = positionTrack;
        } else {
            rotationTrack = new VectorComposer(
                    makeNode(xAltNode, xAltOffset, radians, true),
                    makeNode(yAltNode, yAltOffset, radians, true),
                    makeNode(zAltNode, zAltOffset, radians, false));
        }
    }

    public double getTime() {
        return baseValue;
    }

    public KeyFrameFactory getFactory() {
        return animation;
    }

    /**
     * Null until setLoop has run, as is getEasing.
     */
    public VectorComposer getValue() {
        return positionTrack;
    }

    public VectorComposer getEasing() {
        return rotationTrack;
    }
}
