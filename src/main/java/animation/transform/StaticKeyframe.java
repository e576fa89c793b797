/*
 * Keyframe with an empty keyframe list that produces its value only through the value callback.
 * getValue passes the fixed value, as both start and end, plus the stored progress to listener.k
 * and returns whatever that call returns. AnimatableTransform.applyValueCallback creates one when
 * a property had no animation.
 */
package animation.transform;

import values.ValueKeyframe;

import java.util.Collections;

public final class StaticKeyframe extends Keyframe {
    // Fixed value handed to the value callback on every read
    public final Object value;

    public StaticKeyframe(final androidx.viewpager.widget.a_2 listener, final Object value) {

        super(Collections.emptyList());
        this.setValueCallback(listener);

        this.value = value;
    }

    @Override
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override
    public final Object getValue() {
        return this.listener.k(0.0f, 0.0f, this.value, this.value, this.progress, this.progress, this.progress);
    }

    @Override
    public final Object getValueAt(final ValueKeyframe keyframe, final float n) {
        return this.getValue();
    }

    @Override
    public final void recalculate() {
        // The base recalculation runs only while a listener is set.
        if (this.listener != null) {
            super.recalculate();
        }
    }

    @Override
    public final void setProgress(final float n) {
        this.progress = n;
    }
}
