/*
 * Scalar interpolation helpers in float and double forms: linear, Catmull-Rom, cubic Hermite,
 * cubic Bezier, trapezoid weights and angle unwrapping. The angle variants normalize each input
 * with AngleUtils.normalizeAngle and then chain nearestAngle, so consecutive points differ by at
 * most 180 degrees and the curve takes the short way round. solveBezierParameter inverts the x
 * coordinate of a Bezier whose ends are fixed at 0 and 1.
 */
package com.bradetix;

import com.obretra.bradetix.AngleUtils;

public class Interpolations {

	public static float lerp(float start, float end, float alpha) {
		return start + (end - start) * alpha;
	}

	public static float smoothLerp(float start, float end, float alpha) {
		start = AngleUtils.normalizeAngle(start);
		end = AngleUtils.normalizeAngle(end);
		// Unwrapping end against start can push end outside the normalized range; the result is
		// therefore not re-normalized.
		end = nearestAngle(start, end);
		return lerp(start, end, alpha);
	}

	public static double catmullRom(double p0, double p1, double p2, double p3, double t) {
		return p1 + 0.5 * (p2 - p0) * t + (p0 - 2.5 * p1 + 2 * p2 - 0.5 * p3) * t * t
				+ (-0.5 * p0 + 1.5 * p1 - 1.5 * p2 + 0.5 * p3) * t * t * t;
	}

	/**
	 * Unlike the double overload, this float overload treats its inputs as angles, so passing
	 * floats silently selects angle unwrapping.
	 */
	public static double catmullRom(float p0, float p1, float p2, float p3, float t) {
		p0 = AngleUtils.normalizeAngle(p0);
		p1 = AngleUtils.normalizeAngle(p1);
		p2 = AngleUtils.normalizeAngle(p2);
		p3 = AngleUtils.normalizeAngle(p3);
		// Each point is unwrapped against the one before it, so the whole chain of four points
		// stays continuous.
		p1 = nearestAngle(p0, p1);
		p2 = nearestAngle(p1, p2);
		p3 = nearestAngle(p2, p3);
		return catmullRom((double) p0, (double) p1, (double) p2, (double) p3, (double) t);
	}

	public static double smoothCatmullRom(double p0, double p1, double p2, double p3, double t) {
		p0 = AngleUtils.normalizeAngle(p0);
		p1 = AngleUtils.normalizeAngle(p1);
		p2 = AngleUtils.normalizeAngle(p2);
		p3 = AngleUtils.normalizeAngle(p3);
		p1 = nearestAngle(p0, p1);
		p2 = nearestAngle(p1, p2);
		p3 = nearestAngle(p2, p3);
		return catmullRom(p0, p1, p2, p3, t);
	}

	// cubic curve from x1 to x2, shaped by the neighbours x0 and x3
	public static float cubicHermite(float x0, float x1, float x2, float x3, float t) {
		// At t=0 the expression reduces to x1, and at t=1 to a0+x0-x1-a0+x2-x0+x1 = x2, so the
		// curve passes exactly through the two inner points.
		float a0 = x3 - x2 - x0 + x1;
		return ((a0 * t + (x0 - x1 - a0)) * t + (x2 - x0)) * t + x1;
	}

	/**
	 * The float smoothCatmullRom uses cubicHermite, whereas the double smoothCatmullRom uses
	 * catmullRom; smoothCatmullRom2 is the double form of this one.
	 */
	public static float smoothCatmullRom(float p0, float p1, float p2, float p3, float t) {
		p0 = AngleUtils.normalizeAngle(p0);
		p1 = AngleUtils.normalizeAngle(p1);
		p2 = AngleUtils.normalizeAngle(p2);
		p3 = AngleUtils.normalizeAngle(p3);
		p1 = nearestAngle(p0, p1);
		p2 = nearestAngle(p1, p2);
		p3 = nearestAngle(p2, p3);
		return cubicHermite(p0, p1, p2, p3, t);
	}

	public static double cubicHermite(double x0, double x1, double x2, double x3, double t) {
		double a0 = x3 - x2 - x0 + x1;
		return ((a0 * t + (x0 - x1 - a0)) * t + (x2 - x0)) * t + x1;
	}

	public static double smoothCatmullRom2(double p0, double p1, double p2, double p3, double t) {
		p0 = AngleUtils.normalizeAngle(p0);
		p1 = AngleUtils.normalizeAngle(p1);
		p2 = AngleUtils.normalizeAngle(p2);
		p3 = AngleUtils.normalizeAngle(p3);
		p1 = nearestAngle(p0, p1);
		p2 = nearestAngle(p1, p2);
		p3 = nearestAngle(p2, p3);
		return cubicHermite(p0, p1, p2, p3, t);
	}

	/**
	 * Evaluates the Bezier by repeated lerp (de Casteljau): three segment points, then two, then
	 * the result.
	 */
	public static float cubicBezier(float p0, float p1, float p2, float p3, float t) {
		float q0 = lerp(p0, p1, t);
		float q1 = lerp(p1, p2, t);
		float q2 = lerp(p2, p3, t);
		float r0 = lerp(q0, q1, t);
		float r1 = lerp(q1, q2, t);
		return lerp(r0, r1, t);
	}

	public static float solveBezierParameter(float p1, float p2, float x, float threshold) {
		// Starts from t = x, which is exact for a linear curve, then steps by 0.1 toward the
		// target.
		float t = x;
		float trialX = cubicBezier(0, p1, p2, 1, t);
		float delta = 0.1f;
		float v = Math.copySign(delta, x - trialX);
		while (Math.abs(x - trialX) > threshold) {
			float previousV = v;
			t += v;
			trialX = cubicBezier(0, p1, p2, 1, t);
			// overshot: turn around with a smaller step
			if (Math.copySign(v, x - trialX) != previousV) {
				v *= -0.25f;
			}
		}
		return t;
	}

	public static float solveBezierParameter(float p1, float p2, float x) {
		return solveBezierParameter(p1, p2, x, 0.0005f);
	}

	/**
	 * Weight ramps from 0 to 1 over the first transitionTime, holds 1, and falls back over the
	 * last transitionTime; with duration 10 and transition 2, progress 1 and progress 9 both give
	 * 0.5.
	 */
	public static float trapezoidWeight(float progress, float duration, float transitionTime) {
		return trapezoid(progress, 0, transitionTime, duration - transitionTime, duration);
	}

	public static float trapezoid(float x, float min, float in, float out, float max) {
		// Values outside [min, max] weigh 0; inside, the weight rises linearly before in and falls
		// linearly after out.
		if (x < min || x > max) {
			return 0;
		} else if (x < in) {
			return (x - min) / (in - min);
		} else if (x > out) {
			return 1 - (x - out) / (max - out);
		} else {
			return 1;
		}
	}

	public static double lerp(double start, double end, double alpha) {
		return start + (end - start) * alpha;
	}

	public static double smoothLerp(double start, double end, double alpha) {
		start = AngleUtils.normalizeAngle(start);
		end = AngleUtils.normalizeAngle(end);
		end = nearestAngle(start, end);
		return lerp(start, end, alpha);
	}

	public static double cubicBezier(double p0, double p1, double p2, double p3, double t) {
		double q0 = lerp(p0, p1, t);
		double q1 = lerp(p1, p2, t);
		double q2 = lerp(p2, p3, t);
		double r0 = lerp(q0, q1, t);
		double r1 = lerp(q1, q2, t);
		return lerp(r0, r1, t);
	}

	public static double solveBezierParameter(double p1, double p2, double x, double threshold) {
		double t = x;
		double trialX = cubicBezier(0, p1, p2, 1, t);
		double delta = 0.10000000149011612;
		double v = Math.copySign(delta, x - trialX);
		while (Math.abs(x - trialX) > threshold) {
			double previousV = v;
			t += v;
			trialX = cubicBezier(0, p1, p2, 1, t);
			// overshot: turn around with a smaller step
			if (Math.copySign(v, x - trialX) != previousV) {
				v *= -0.25;
			}
		}
		return t;
	}

	public static double solveBezierParameter(double p1, double p2, float x) {
		return solveBezierParameter(p1, p2, x, 0.0005000000237487257);
	}

	public static double trapezoidWeight(double progress, double duration, double transitionTime) {
		return trapezoid(progress, 0, transitionTime, duration - transitionTime, duration);
	}

	public static double trapezoid(double x, double min, double in, double out, double max) {
		if (x < min || x > max) {
			return 0;
		} else if (x < in) {
			return (x - min) / (in - min);
		} else if (x > out) {
			return 1 - (x - out) / (max - out);
		} else {
			return 1;
		}
	}

	// shifts angle by a full turn when it lies more than 180 degrees away from basis
	public static float nearestAngle(float basis, float angle) {
		// Example: basis 170, angle -170 gives a difference of 340, so angle becomes 170 +
		// copySign(20, 340) = 190.
		if ((basis - angle) > 180 || (basis - angle) < -180) {
			angle = basis + Math.copySign(360 - Math.abs(basis - angle), basis - angle);
		}
		return angle;
	}

	// shifts angle by a full turn when it lies more than 180 degrees away from basis
	public static double nearestAngle(double basis, double angle) {
		if ((basis - angle) > 180 || (basis - angle) < -180) {
			angle = basis + Math.copySign(360 - Math.abs(basis - angle), basis - angle);
		}
		return angle;
	}
}
