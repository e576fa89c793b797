/*
 * Applies either font feature settings or a typeface to the text paint, chosen by kind. It does
 * the same for drawing and for measuring, so measured widths match the drawn text.
 */
package text.metric;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    public final int kind;
    /**
     * Holds a String when kind is 0 and a Typeface for any other kind. A mismatched type throws
     * ClassCastException in both update methods.
     */
    public final Object value;

    public FontSpan(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0:
                ds.setFontFeatureSettings((String) this.value);
                break;
            default:
                ds.setTypeface((Typeface) this.value);
                break;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint ds) {
        switch (this.kind) {
            case 0:
                ds.setFontFeatureSettings((String) this.value);
                break;
            default:
                ds.setTypeface((Typeface) this.value);
                break;
        }
    }
}
