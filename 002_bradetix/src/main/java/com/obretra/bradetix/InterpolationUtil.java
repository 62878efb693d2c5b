/*
 * Float and double helpers for keyframe interpolation: linear, Catmull-Rom and Hermite-style
 * cubics, plus a solver that inverts a one-dimensional cubic Bezier, and trapezoid remaps. The
 * angle variants first normalize with AngleMath and unwrap each point to within 180 degrees of the
 * previous one through shortestAngleLerp, then hand the unwrapped values to the plain curve
 * functions. Every method is static and stateless, and most double methods mirror a float one.
 */
package com.obretra.bradetix;

public class InterpolationUtil {
    /**
     * Unclamped: t outside 0..1 extrapolates, e.g. lerp(0, 10, 1.5) = 15.
     */
    public static float lerp(float start, float end, float t) {
        return start + (end - start) * t;
    }

    /**
     * With normalized start 170 and end -170, end is moved to 190, so t = 0.5 gives 180 instead of
     * sweeping back through 0.
     */
    public static float smoothLerpAngle(float start, float end, float t) {
        float normalizedStart = AngleMath.normalize(start);
        return lerp(normalizedStart, shortestAngleLerp(normalizedStart, AngleMath.normalize(end)), t);
    }

    /**
     * Uniform Catmull-Rom in Horner form: the coefficients make p0 and p3 cancel at the ends, so t
     * = 0 returns p1 and t = 1 returns p2, while p0 and p3 only shape the tangents.
     */
    public static double catmullRom(double p0, double p1, double p2, double p3, double t) {
        // 根据 Catmull-Rom 插值公式计算结果
        double a0 = -0.5 * p0 + 1.5 * p1 - 1.5 * p2 + 0.5 * p3;
        double a1 = p0 - 2.5 * p1 + 2.0 * p2 - 0.5 * p3;
        double a2 = -0.5 * p0 + 0.5 * p2;
        return ((a0 * t + a1) * t + a2) * t + p1;
    }

    /**
     * Unwraps the four angles as a chain, each shifted to within 180 degrees of the previous
     * unwrapped one, so the curve follows the short way between neighbours; returns double despite
     * float inputs.
     */
    public static double catmullRomFloat(float p0, float p1, float p2, float p3, float t) {
        // 归一化输入角度
        float normalizedP0 = AngleMath.normalize(p0);
        float normalizedP1 = AngleMath.normalize(p1);
        float normalizedP2 = AngleMath.normalize(p2);
        float normalizedP3 = AngleMath.normalize(p3);

        // 获取最短路径
        float shortestP1 = shortestAngleLerp(normalizedP0, normalizedP1);
        float shortestP2 = shortestAngleLerp(shortestP1, normalizedP2);
        float shortestP3 = shortestAngleLerp(shortestP2, normalizedP3);

        // 计算中间值
        return catmullRom(normalizedP0, shortestP1, shortestP2, shortestP3, t);
    }

    /**
     * Same preparation as catmullRomFloat in double precision, and it also ends in catmullRom
     * rather than cubicHermite.
     */
    public static double cubicInterpolate(double p0, double p1, double p2, double p3, double t) {
        // 归一化输入角度
        double normalizedP0 = AngleMath.normalize(p0);
        double normalizedP1 = AngleMath.normalize(p1);
        double normalizedP2 = AngleMath.normalize(p2);
        double normalizedP3 = AngleMath.normalize(p3);

        // 获取最短路径
        double shortestP1 = shortestAngleLerpDouble(normalizedP0, normalizedP1);
        double shortestP2 = shortestAngleLerpDouble(shortestP1, normalizedP2);
        double shortestP3 = shortestAngleLerpDouble(shortestP2, normalizedP3);

        // 计算中间点值
        return catmullRom(normalizedP0, shortestP1, shortestP2, shortestP3, t);
    }

    /**
     * Passes through p1 at t = 0 and p2 at t = 1 (a + b + c sums to p2 - p1), with slopes p2 - p0
     * at the start and p3 - p1 at the end, twice the Catmull-Rom tangents.
     */
    public static float cubicHermite(float p0, float p1, float p2, float p3, float t) {
        float a = p3 - p2 - p0 + p1;
        float b = p0 - p1 - a;
        float c = p2 - p0;
        return ((a * t + b) * t + c) * t + p1;
    }

    /**
     * Angle-unwrapped form of cubicHermite, prepared exactly as in catmullRomFloat.
     */
    public static float cubicFromFloats(float p0, float p1, float p2, float p3, float t) {
        float normalizedP0 = AngleMath.normalize(p0);
        float normalizedP1 = AngleMath.normalize(p1);
        float normalizedP2 = AngleMath.normalize(p2);
        float normalizedP3 = AngleMath.normalize(p3);

        float shortestP1 = shortestAngleLerp(normalizedP0, normalizedP1);
        float shortestP2 = shortestAngleLerp(shortestP1, normalizedP2);
        float shortestP3 = shortestAngleLerp(shortestP2, normalizedP3);

        return cubicHermite(normalizedP0, shortestP1, shortestP2, shortestP3, t);
    }

    /**
     * Finds t where the cubic Bezier with control values 0, x1, y1, 1 equals targetY, starting
     * from t = targetY and stepping by 0.1 toward the target; each overshoot reverses the step and
     * cuts it to a quarter (0.1, -0.025, 0.00625, ...) until the error is within epsilon.
     */
    public static float solveTime(float x1, float y1, float targetY, float epsilon) {
        float currentTime = targetY;
        float start = 0.0f;
        float end = 1.0f;
        float currentY = bezierSegment(start, x1, y1, end, currentTime);

        // If the first guess already hits targetY exactly, the loop never runs and targetY is
        // returned.
        float derivative = Math.copySign(0.1f, targetY - currentY);

        while (Math.abs(targetY - currentY) > epsilon) {
            float prevDerivative = derivative;
            currentTime += derivative;
            currentY = bezierSegment(start, x1, y1, end, currentTime);

            // prevDerivative still equals derivative here, so this only tests whether the
            // remaining error now points against the step direction.
            if (Math.copySign(derivative, targetY - currentY) != prevDerivative) {
                derivative *= -0.25f;
            }
        }

        return currentTime;
    }

    public static float solveTimeDefault(float x1, float y1, float targetY) {
        return solveTime(x1, y1, targetY, 0.0005f);
    }

    /**
     * De Casteljau evaluation of a one-dimensional cubic Bezier with control values p0 to p3.
     */
    public static float bezierSegment(float p0, float p1, float p2, float p3, float t) {
        float lerp1 = lerp(p0, p1, t);
        float lerp2 = lerp(p1, p2, t);
        float lerp3 = lerp(p2, p3, t);
        return lerp(lerp(lerp1, lerp2, t), lerp(lerp2, lerp3, t), t);
    }

    /**
     * Moves end by 360 so it lies within 180 degrees of start: start 170, end -170 gives delta 340
     * and returns 170 + 20 = 190; start -170, end 170 returns -190. A delta of exactly ±180
     * returns end unchanged.
     */
    public static float shortestAngleLerp(float start, float end) {
        float delta = start - end;
        if (!(delta > 180.0f) && !(delta < -180.0f)) {
            return end;
        }
        return start + Math.copySign(360.0f - Math.abs(delta), delta);
    }

    /**
     * Trapezoid, not a Hermite smoothstep, and note the (value, edge1, edge0) order: 0 outside
     * 0..edge1, rising over 0..edge0, 1 up to edge1 - edge0, then falling to 0 at edge1;
     * smoothStep(0.5, 4, 1) = 0.5 and smoothStep(2, 4, 1) = 1.
     */
    public static float smoothStep(float value, float edge1, float edge0) {
        return clampedRemap(value, 0.0f, edge0, edge1 - edge0, edge1);
    }

    /**
     * The range test runs first, so value == min gives 0 and value == start gives 1; when start ==
     * min or end == max the matching ramp branch can't be reached, so those divisions never see
     * zero.
     */
    public static float clampedRemap(float value, float min, float start, float end, float max) {
        if (value < min || value > max) {
            return 0.0f;
        } else if (value < start) {
            return (value - min) / (start - min);
        } else if (value > end) {
            return 1.0f - ((value - end) / (max - end));
        } else {
            return 1.0f;
        }
    }

    public static double lerpDouble(double a, double b, double t) {
        return a + (b - a) * t;
    }

    public static double smoothLerpAngleDouble(double start, double end, double t) {
        double normalizedStart = AngleMath.normalize(start);
        return lerpDouble(normalizedStart, shortestAngleLerpDouble(normalizedStart, AngleMath.normalize(end)), t);
    }

    public static double cubicHermiteDouble(double p0, double p1, double p2, double p3, double t) {
        double a = p3 - p2 - p0 + p1;
        double b = p0 - p1 - a;
        double c = p2 - p0;
        return ((a * t + b) * t + c) * t + p1;
    }

    /**
     * Double counterpart of cubicFromFloats.
     */
    public static double smoothCurveDouble(double p0, double p1, double p2, double p3, double t) {
        double normalizedP0 = AngleMath.normalize(p0);
        double normalizedP1 = AngleMath.normalize(p1);
        double normalizedP2 = AngleMath.normalize(p2);
        double normalizedP3 = AngleMath.normalize(p3);

        double shortestP1 = shortestAngleLerpDouble(normalizedP0, normalizedP1);
        double shortestP2 = shortestAngleLerpDouble(shortestP1, normalizedP2);
        double shortestP3 = shortestAngleLerpDouble(shortestP2, normalizedP3);

        return cubicHermiteDouble(normalizedP0, shortestP1, shortestP2, shortestP3, t);
    }

    /**
     * Double counterpart of solveTime with the same step-and-quarter search.
     */
    public static double solveTimeDouble(double x0, double y0, double targetY, double epsilon) {
        double t = targetY;
        double y = bezierDouble(0.0d, x0, y0, 1.0d, t);
        // The literal is 0.1f widened to double, so both solvers take identical steps; the default
        // epsilon below is likewise 0.0005f widened.
        double direction = Math.copySign(0.10000000149011612d, targetY - y);
        while (Math.abs(targetY - y) > epsilon) {
            double prevDirection = direction;
            t = t + direction;
            y = bezierDouble(0.0d, x0, y0, 1.0d, t);
            if (Math.copySign(direction, targetY - y) != prevDirection) {
                direction *= -0.25d;
            }
        }
        return t;
    }

    public static double solveTimeDefaultDouble(double x0, double y0, float targetY) {
        return solveTimeDouble(x0, y0, targetY, 0.0005000000237487257d);
    }

    /**
     * Same evaluation as bezierSegment: u is the curve parameter and t, t1, t2, t3 are the control
     * values.
     */
    public static double bezierDouble(double t, double t1, double t2, double t3, double u) {
        double lerpA = lerpDouble(t, t1, u);
        double lerpB = lerpDouble(t1, t2, u);
        double lerpC = lerpDouble(t2, t3, u);
        return lerpDouble(lerpDouble(lerpA, lerpB, u), lerpDouble(lerpB, lerpC, u), u);
    }

    /**
     * Double counterpart of shortestAngleLerp.
     */
    public static double shortestAngleLerpDouble(double start, double end) {
        double delta = start - end;
        if (!(delta > 180.0d) && !(delta < -180.0d)) {
            return end;
        }
        return start + Math.copySign(360.0d - Math.abs(delta), delta);
    }

    public static double smoothStepDouble(double value, double edge1, double edge0) {
        return clampedRemapDouble(value, 0.0d, edge0, edge1 - edge0, edge1);
    }

    /**
     * Double counterpart of clampedRemap, with the same branch order.
     */
    public static double clampedRemapDouble(double value, double min, double minClamp, double maxClamp, double max) {
        if (value < min || value > max) {
            return 0.0d;
        }
        if (value < minClamp) {
            return (value - min) / (minClamp - min);
        }
        if (value > maxClamp) {
            return 1.0d - ((value - maxClamp) / (max - maxClamp));
        }
        return 1.0d;
    }
}
