/*
 * Adjusts the text paint the same way for drawing and for measuring. Kind 0 shifts the baseline by
 * a fraction of the ascent, and any other kind adds scale to the horizontal skew.
 */
package text.metric;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ScaleSpan extends MetricAffectingSpan {

    public final int kind;
    public final float scale;

    public ScaleSpan(float scale, int kind) {
        this.kind = kind;
        this.scale = scale;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        int i = kind;
        float f = this.scale;
        switch (i) {
            case 0:
                // ascent() is negative, so a positive scale moves the text up. For example, ascent
                // -21 and scale 0.5 give ceil(-10.5) = -10, so the shift rounds toward zero.
                float shift = (float) Math.ceil(textPaint.ascent() * f);
                textPaint.baselineShift += (int) shift;
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + f);
                break;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        int i = kind;
        float f = this.scale;
        switch (i) {
            case 0:
                float shift = (float) Math.ceil(textPaint.ascent() * f);
                textPaint.baselineShift += (int) shift;
                break;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + f);
                break;
        }
    }
}
