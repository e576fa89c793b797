/*
 * Holds a layer's transform animations (anchor, position, scale, rotation, skew, skew angle and
 * three opacities) and turns their current values into an android.graphics.Matrix. The constructor
 * builds a keyframe animation from each non-null TransformData field. addAnimations and
 * setListener then pass those animations to a Layer and to an update listener. applyValueCallback
 * can attach a callback to a property later, creating a constant keyframe when the property had no
 * animation. getMatrix and getMatrixForProgress both rebuild and return the one matrix field, so
 * each call overwrites the result of the previous one.
 */
package animation.transform;

import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

import app.core2.TaggedDelegate;
import layers.Layer;
import model.AnimatableFloatValue;
import model.AnimatablePositionValue;
import model.AnimatableValue;
import model.TransformData;
import properties.PropertyKeys;
import app.animation.Size;
import values.ValueKeyframe;

import java.util.Collections;

public final class AnimatableTransform {
    /**
     * Single output matrix shared by getMatrix and getMatrixForProgress; a caller that keeps the
     * returned reference sees it change on the next call to either method.
     */
    public final Matrix matrix;
    public Keyframe anchor;
    public Keyframe opacity;
    public Keyframe position;
    public Keyframe rotation;
    /**
     * Skew and skewAngle are typed FloatKeyframes rather than Keyframe because getMatrix reads
     * them with getFloatValue; applyValueCallback keeps that type when it creates them.
     */
    public FloatKeyframes skew;
    public FloatKeyframes skewAngle;
    /**
     * Scratch matrices for the rotate, shear and rotate-back steps of the skew in getMatrix; after
     * combining, skewMatrix3 holds the product of all three.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    /**
     * Row-major 3x3 buffer passed to Matrix.setValues, reused in turn for each of the three skew
     * matrices.
     */
    public final float[] skewValues;
    public Keyframe startOpacity;
    public Keyframe endOpacity;
    public Keyframe scale;

    public AnimatableTransform(TransformData transformData) {
        this.matrix = new Matrix();
        TaggedDelegate taggedDelegate = transformData.anchor;
        // Each animatable is optional: a null TransformData field leaves its keyframe null. The
        // methods below null-check each one before use, except addAnimations, which passes them on
        // as they are.
        this.anchor = taggedDelegate == null ? null : taggedDelegate.createAnimation();
        AnimatablePositionValue positionValue = transformData.position;
        this.position = positionValue == null ? null : positionValue.createAnimation();
        final AnimatableValue scaleValue = transformData.scale;
        this.scale = scaleValue == null ? null : scaleValue.createAnimation();
        final AnimatableFloatValue rotationValue = transformData.rotation;
        this.rotation = rotationValue == null ? null : rotationValue.createAnimation();
        final AnimatableFloatValue skewValue = transformData.skew;
        this.skew = skewValue == null ? null : (FloatKeyframes) skewValue.createAnimation();
        // The skew scratch matrices and value array are always allocated, since skew may also be
        // set later by a value callback.
        // getMatrix and resetSkewValues use them whenever skew is set.
        this.skewMatrix1 = new Matrix();
        this.skewMatrix2 = new Matrix();
        this.skewMatrix3 = new Matrix();
        this.skewValues = new float[9];
        final AnimatableFloatValue skewAngleValue = transformData.skewAngle;
        this.skewAngle = ((skewAngleValue == null) ? null : ((FloatKeyframes) skewAngleValue.createAnimation()));
        final AnimatableValue opacityValue = transformData.opacity;
        // There is no else branch here; an absent opacity leaves the field at its default null,
        // the same result as the explicit null assignments for startOpacity and endOpacity.
        if (opacityValue != null) {
            this.opacity = opacityValue.createAnimation();
        }
        final AnimatableFloatValue startOpacityValue = transformData.startOpacity;
        if (startOpacityValue != null) {
            this.startOpacity = startOpacityValue.createAnimation();
        } else {
            this.startOpacity = null;
        }
        final AnimatableFloatValue endOpacityValue = transformData.endOpacity;
        if (endOpacityValue != null) {
            this.endOpacity = endOpacityValue.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Registers all nine animations with the layer in a fixed order, passing null for any property
     * that has none.
     */
    public final void addAnimations(final Layer transformMap) {
        transformMap.addAnimation(this.opacity);
        transformMap.addAnimation(this.startOpacity);
        transformMap.addAnimation(this.endOpacity);
        transformMap.addAnimation(this.anchor);
        transformMap.addAnimation(this.position);
        transformMap.addAnimation(this.scale);
        transformMap.addAnimation(this.rotation);
        transformMap.addAnimation(this.skew);
        transformMap.addAnimation(this.skewAngle);
    }

    /**
     * Adds the same listener to each animation that exists, so a change in any transform property
     * notifies it. Keyframes created later by applyValueCallback are not touched here and get no
     * listener from this call.
     */
    public final void setListener(final AnimationListener listener) {
        final Keyframe opacity = this.opacity;
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        final Keyframe startOpacity = this.startOpacity;
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        final Keyframe endOpacity = this.endOpacity;
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        final Keyframe anchor = this.anchor;
        if (anchor != null) {
            anchor.addUpdateListener(listener);
        }
        final Keyframe position = this.position;
        if (position != null) {
            position.addUpdateListener(listener);
        }
        final Keyframe scale = this.scale;
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        final Keyframe rotation = this.rotation;
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        final Keyframe skew = this.skew;
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        final Keyframe skewAngle = this.skewAngle;
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Routes a value callback to the transform property whose PropertyKeys constant is the same
     * object as key; the comparison uses ==, not equals. Returns true when a branch handled the
     * key and false when none matched. When the property has no animation yet, a StaticKeyframe is
     * created so the callback still has a keyframe to drive. Its starting value is a new PointF
     * for anchor and position, a new Size for scale, 0 for rotation and 100 for the opacities.
     */
    public final boolean applyValueCallback(final ColorFilter key, final androidx.viewpager.widget.a_2 listener) {

        if (key == PropertyKeys.ANCHOR_POINT) {
            final Keyframe anchor = this.anchor;
            if (anchor == null) {
                this.anchor = new StaticKeyframe(listener, new PointF());
            } else {
                anchor.setValueCallback(listener);
            }
        } else if (key == PropertyKeys.POSITION) {
            final Keyframe position = this.position;
            if (position == null) {
                this.position = new StaticKeyframe(listener, new PointF());
            } else {
                position.setValueCallback(listener);
            }
        } else {
            // POSITION_X and POSITION_Y apply only when position is a SplitPositionKeyframes.
            // Otherwise control falls through to the remaining comparisons instead of returning.
            if (key == PropertyKeys.POSITION_X) {
                final Keyframe position2 = this.position;
                if (position2 instanceof SplitPositionKeyframes) {
                    final SplitPositionKeyframes animatablePathValue = (SplitPositionKeyframes) position2;
                    final androidx.viewpager.widget.a_2 previousXCallback = animatablePathValue.xCallback;
                    // A split position keeps separate x and y callbacks, which are stored directly
                    // on its fields rather than through setValueCallback.
                    animatablePathValue.xCallback = listener;
                    return true;
                }
            }
            if (key == PropertyKeys.POSITION_Y) {
                final Keyframe position3 = this.position;
                if (position3 instanceof SplitPositionKeyframes) {
                    final SplitPositionKeyframes animatablePathValue2 = (SplitPositionKeyframes) position3;
                    final androidx.viewpager.widget.a_2 previousYCallback = animatablePathValue2.yCallback;
                    animatablePathValue2.yCallback = listener;
                    return true;
                }
            }
            if (key == PropertyKeys.SCALE) {
                final Keyframe scale = this.scale;
                if (scale == null) {
                    this.scale = new StaticKeyframe(listener, new Size());
                } else {
                    scale.setValueCallback(listener);
                }
            } else if (key == PropertyKeys.ROTATION) {
                final Keyframe rotation = this.rotation;
                if (rotation == null) {
                    this.rotation = new StaticKeyframe(listener, 0.0f);
                } else {
                    rotation.setValueCallback(listener);
                }
            } else if ((Object) key == Integer.valueOf(3)) {
                final Keyframe opacity = this.opacity;
                if (opacity == null) {
                    this.opacity = new StaticKeyframe(listener, 100);
                } else {
                    opacity.setValueCallback(listener);
                }
            } else if (key == PropertyKeys.START_OPACITY) {
                final Keyframe startOpacity = this.startOpacity;
                if (startOpacity == null) {
                    this.startOpacity = new StaticKeyframe(listener, 100.0f);
                } else {
                    startOpacity.setValueCallback(listener);
                }
            } else if (key == PropertyKeys.END_OPACITY) {
                final Keyframe endOpacity = this.endOpacity;
                if (endOpacity == null) {
                    this.endOpacity = new StaticKeyframe(listener, 100.0f);
                } else {
                    endOpacity.setValueCallback(listener);
                }
            } else if (key == PropertyKeys.SKEW) {
                // Skew and skew angle are created as a FloatKeyframes holding one keyframe at 0,
                // not a StaticKeyframe, because these fields are typed FloatKeyframes and
                // getMatrix reads them through getFloatValue. The callback is then set whether the
                // animation is new or already existed.
                if (this.skew == null) {
                    this.skew = new FloatKeyframes(Collections.singletonList(new ValueKeyframe(0.0f)));
                }
                this.skew.setValueCallback(listener);
            } else if (key == PropertyKeys.SKEW_ANGLE) {
                if (this.skewAngle == null) {
                    this.skewAngle = new FloatKeyframes(Collections.singletonList(new ValueKeyframe(0.0f)));
                }
                this.skewAngle.setValueCallback(listener);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires skewValues to exist, which the constructor always allocates.
     */
    public final void resetSkewValues() {
        // Zeroing all nine entries before each matrix lets the skew code set only the non-zero
        // cells. Cells 2, 5, 6 and 7 (the translations and the first two perspective terms) stay
        // 0.
        for (int i = 0; i < 9; ++i) {
            this.skewValues[i] = 0.0f;
        }
    }

    /**
     * Builds the current transform by pre-concatenating, in order, position, rotation, skew, scale
     * and the negated anchor. Because each step is pre-concatenated, a point goes through them in
     * reverse: it is first shifted by minus the anchor, then scaled, skewed, rotated and finally
     * moved to the position. The anchor is therefore the pivot of scale, skew and rotation. Steps
     * whose value is an identity (zero offset, zero angle, unit scale) are skipped.
     */
    public final Matrix getMatrix() {
        final Matrix matrix = this.matrix;
        // reset clears whatever getMatrix or getMatrixForProgress left in the shared matrix from
        // the previous call.
        matrix.reset();

        // Position translation
        final Keyframe position = this.position;
        if (position != null) {
            final PointF point = (PointF) position.getValue();
            if (point != null) {
                if (point.x != 0.0f || point.y != 0.0f) {
                    matrix.preTranslate(point.x, point.y);
                }
            }
        }

        // Rotation
        final Keyframe rotation = this.rotation;
        if (rotation != null) {
            float y;
            // A StaticKeyframe created by applyValueCallback gives its rotation as a boxed Float,
            // so it is read through getValue and unboxed; any other rotation animation is cast to
            // FloatKeyframes and read with getFloatValue.
            if (rotation instanceof StaticKeyframe) {
                y = (Float) rotation.getValue();
            } else {
                y = ((FloatKeyframes) rotation).getFloatValue();
            }
            if (y != 0.0f) {
                matrix.preRotate(y);
            }
        }

        final FloatKeyframes skew = this.skew;
        // Skew is applied only when a skew animation exists; a skewAngle on its own has no effect
        // on the matrix.
        if (skew != null) {
            // Calculate skew components
            final float cosWithOffset = (this.skewAngle == null) ? 0.0f : (float) Math.cos(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0f));
            // For a skew angle a in degrees, cos(90 - a) equals sin(a) and sin(90 - a) equals
            // cos(a). With no skewAngle the pair defaults to (0, 1), the same as a = 0.
            final float sinWithOffset = (this.skewAngle == null) ? 1.0f : (float) Math.sin(Math.toRadians(-this.skewAngle.getFloatValue() + 90.0f));
            // Tangent of the skew amount in degrees; for example, a skew of 45 gives t = 1.
            final float tanSkew = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

            resetSkewValues(); // Prepare the skewValues array
            float[] activeSkewValues = this.skewValues;

            // Skew Matrix 1 (Rotation-like part 1)
            activeSkewValues[0] = cosWithOffset;
            activeSkewValues[1] = sinWithOffset;
            activeSkewValues[3] = -sinWithOffset;
            activeSkewValues[4] = cosWithOffset;
            activeSkewValues[8] = 1.0f;
            // skewMatrix1 has rows (c, s, 0), (-s, c, 0), (0, 0, 1), a pure rotation since c² + s²
            // = 1.
            this.skewMatrix1.setValues(activeSkewValues);

            resetSkewValues(); // Reset for next matrix
            // Skew Matrix 2 (Shear part)
            activeSkewValues[0] = 1.0f;
            activeSkewValues[3] = tanSkew;
            activeSkewValues[4] = 1.0f;
            activeSkewValues[8] = 1.0f;
            // skewMatrix2 has rows (1, 0, 0), (t, 1, 0), (0, 0, 1), a shear that adds t·x to y.
            this.skewMatrix2.setValues(activeSkewValues);

            resetSkewValues(); // Reset for next matrix
            // Skew Matrix 3 (Rotation-like part 2, inverse of Matrix 1 effectively)
            activeSkewValues[0] = cosWithOffset;
            activeSkewValues[1] = -sinWithOffset;
            activeSkewValues[3] = sinWithOffset;
            activeSkewValues[4] = cosWithOffset;
            activeSkewValues[8] = 1.0f;
            // skewMatrix3 is the transpose of skewMatrix1, which for a rotation is its inverse, so
            // it rotates back after the shear.
            this.skewMatrix3.setValues(activeSkewValues);

            // Combine skew matrices
            this.skewMatrix2.preConcat(this.skewMatrix1);
            // skewMatrix2 already holds m2·m1, and this line makes skewMatrix3 hold m3·m2·m1, so a
            // point is rotated, sheared, then rotated back. Worked example with no skewAngle and
            // skew 45 (c = 0, s = 1, t = 1): (x, y) becomes (y, -x), then (y, y - x), then (x - y,
            // y). So (0, 1) maps to (-1, 1), a horizontal shear.
            this.skewMatrix3.preConcat(this.skewMatrix2);
            matrix.preConcat(this.skewMatrix3);
        }

        // Scale
        final Keyframe scale = this.scale;
        if (scale != null) {
            // Width and height scale x and y about the origin, which at this point in the chain is
            // the anchor.
            final Size size = (Size) scale.getValue();
            if (size.width != 1.0f || size.height != 1.0f) {
                matrix.preScale(size.width, size.height);
            }
        }

        // Anchor point (inverse translation)
        final Keyframe anchor = this.anchor;
        if (anchor != null) {
            final PointF point2 = (PointF) anchor.getValue();
            if (point2.x != 0.0f || point2.y != 0.0f) {
                // Negating the anchor moves it to the origin before scale, skew and rotation
                // apply. For example, anchor (50, 20) with position (50, 20) and nothing else set
                // gives the identity, leaving points where they were.
                matrix.preTranslate(-point2.x, -point2.y);
            }
        }

        return matrix;
    }

    /**
     * Builds a partial transform for a progress value, which is not clamped. Translation grows
     * linearly with progress, scale grows geometrically from 1 to its full value, and rotation
     * grows linearly around the anchor point as a pivot. Skew, skewAngle and the opacities are not
     * used, and the result is written into the same shared matrix as getMatrix.
     */
    public final Matrix getMatrixForProgress(final float progress) {
        final Keyframe position = this.position;
        final PointF point = (position == null) ? null : ((PointF) position.getValue());
        final Keyframe scale = this.scale;
        final Size size = (scale == null) ? null : ((Size) scale.getValue());

        final Matrix matrix = this.matrix;
        matrix.reset();

        // Apply progressive position translation
        if (point != null) {
            matrix.preTranslate(point.x * progress, point.y * progress);
        }

        // Apply progressive scale
        if (size != null) {
            // pow(w, p) is 1 at progress 0 and w at progress 1; for example, width 4 at progress
            // 0.5 gives 2, not the linear midpoint 2.5.
            matrix.preScale((float) (Math.pow(size.width, progress)), (float) (Math.pow(size.height, progress)));
        }

        // Apply progressive rotation around anchor
        final Keyframe rotation = this.rotation;
        if (rotation != null) {
            // Rotation is read through getValue as a Float, and the anchor serves as the rotation
            // pivot instead of being translated out as in getMatrix; with no anchor the pivot is
            // (0, 0).
            final float numericalRotationValue = (Float) rotation.getValue();
            final Keyframe anchor = this.anchor;
            final PointF anchorPoint = (anchor == null) ? null : ((PointF) anchor.getValue());
            matrix.preRotate(numericalRotationValue * progress,
                    (anchorPoint == null) ? 0.0f : anchorPoint.x,
                    (anchorPoint == null) ? 0.0f : anchorPoint.y);
        }

        return matrix;
    }
}
