/*
 * Holds one animation segment: a start and end value, the frame where it starts, an optional end
 * frame, and either one interpolator or separate x and y interpolators. The two progress methods
 * turn frames into fractions of the owning composition's frame range. They store each result in a
 * field on the first call and return it from there afterwards. With no composition, the segment
 * always spans progress 0 to 1. Values are kept as Object, so any T fits.
 */
package app.animation;

import app.composition.Composition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {
    /**
     * When null, both progress methods return 0 and 1 without reading any frames.
     */
    public final Composition composition;

    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;


    public final Object startValue;
    public Object endValue;
    public final Interpolator interpolator;

    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final float startFrame;
    /**
     * Boxed so that null can mean no end frame; getEndProgress then runs the segment to progress
     * 1.
     */
    public Float endFrame;


    /**
     * Float.MIN_VALUE marks both progress fields as not yet computed; the getters fill them on
     * first use.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPoint = null;
    public PointF endPoint = null;

    public Keyframe(Composition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Separate-axis form: the single interpolator is null and endFrame is left null.
     */
    public Keyframe(Composition composition, T startValue, T endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame ) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Constant keyframe: the same start and end value, no composition and no interpolators, so
     * isStatic is true and progress spans 0 to 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }


    /**
     * Start progress plus this segment's share of the composition's frame range, stored after the
     * first call. For a composition running from frame 0 to 60 and a keyframe from 15 to 45, the
     * start is 0.25 and the share is 30/60 = 0.5, so the result is 0.75.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (this.endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                this.endProgress = 1f;
            } else {
                final float startProgress = getStartProgress();
                float endValueProgress = (this.endFrame - this.startFrame) / (composition.endFrame - composition.startFrame);
                this.endProgress = startProgress + endValueProgress;
            }
        }
        return this.endProgress;
    }

    /**
     * Places startFrame within the composition's frame range as a fraction and stores it after the
     * first call; frame 15 of a 0 to 60 composition gives 0.25.
     */
    public final float getStartProgress() {
        if (this.composition == null) {
            return 0f;
        } else if (this.startProgress == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return this.startProgress;
    }


    /**
     * True only when neither the single interpolator nor either axis interpolator is set.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
