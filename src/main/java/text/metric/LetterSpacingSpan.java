/*
 * Sets letter spacing from a fixed amount by dividing it by the paint's effective text size, the
 * same way for drawing and for measuring.
 */
package text.metric;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {

    public final float spacing;

    public LetterSpacingSpan(float f) {
        this.spacing = f;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        float f = this.spacing;
        // The effective size is the text size times the horizontal scale. For example, spacing 2
        // at size 20 and scale 1 gives letter spacing 0.1.
        float textSize = paint.getTextSize() * paint.getTextScaleX();
        // A zero size leaves letter spacing unchanged, which avoids dividing by zero.
        if (textSize != 0.0f) {
            paint.setLetterSpacing(f / textSize);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        float f = this.spacing;
        float textSize = paint.getTextSize() * paint.getTextScaleX();
        if (textSize != 0.0f) {
            paint.setLetterSpacing(f / textSize);
        }
    }
}
