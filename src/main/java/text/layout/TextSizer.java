/*
 * Turns a line count into height constraints. It measures one and two sample lines once and caches
 * the results: the one-line height is the intercept and the extra height of the second line is the
 * slope. Those are extrapolated to the requested line count and clamped into the incoming
 * constraints.
 */
package text.layout;

import typography.TextStyle;

import font.FontFamilyResolver;

import com.facebook.appevents.g_2;

import style.TextStyleResolver;

import unit.Constraints;
import unit.DensityScale;
import unit.LayoutDirection;

public final class TextSizer {
    public static TextSizer INSTANCE;
    public final LayoutDirection constraints;
    public final TextStyle density;
    public final DensityScale textFont;
    public final FontFamilyResolver fontFamilyResolver;
    public final TextStyle paragraphDensity;
    /**
     * NaN means not measured yet. Both slope and intercept are filled together on the first
     * computeLineWidth call and reused afterwards.
     */
    public float slope;
    public float intercept;

    public TextSizer(LayoutDirection constraints, TextStyle density, DensityScale textFont, FontFamilyResolver fontFamilyResolver) {
        this.constraints = constraints;
        this.density = density;
        this.textFont = textFont;
        this.fontFamilyResolver = fontFamilyResolver;
        // Resolved once at construction, so every later measurement uses the same resolved style.
        this.paragraphDensity = TextStyleResolver.resolve(density, constraints);
        this.slope = Float.NaN;
        this.intercept = Float.NaN;
    }

    /**
     * Despite its name, maxWidth is read as packed constraints; its min and max width and max
     * height are carried into the result.
     */
    public final long computeLineWidth(int lines, long maxWidth) {
        float intercept = this.intercept;
        float slope = this.slope;
        int height = 0;
        if (Float.isNaN(intercept) || Float.isNaN(slope)) {
            // Measure one and two sample lines once; the difference is the height per extra line.
            String sampleLine = TextConstants.sampleLine;
            long measureConstraints = g_2.b(0, 0, 15);
            intercept = com.facebook.applinks.b_2.b(sampleLine, paragraphDensity, measureConstraints, textFont, fontFamilyResolver, 1).b();
            String sampleLines = TextConstants.sampleLines;
            long measureConstraints2 = g_2.b(0, 0, 15);
            slope = com.facebook.applinks.b_2.b(sampleLines, paragraphDensity, measureConstraints2, textFont, fontFamilyResolver, 2).b() - intercept;
            this.intercept = intercept;
            this.slope = slope;
        }
        // A single line uses the incoming minimum height rather than the measured intercept.
        if (lines != 1) {
            // Example: intercept 20 and slope 18 with 3 lines gives round(18 * 2 + 20) = 56. A
            // negative result leaves height at 0, and anything above the incoming max height is
            // capped to it.
            int rounded = Math.round(slope * (lines - 1) + intercept);
            if (rounded >= 0) {
                height = rounded;
            }
            int maxHeight = Constraints.getMaxHeight(maxWidth);
            if (height > maxHeight) {
                height = maxHeight;
            }
        } else {
            height = Constraints.getMinHeight(maxWidth);
        }
        int maxHeight2 = Constraints.getMaxHeight(maxWidth);
        // Width bounds pass through unchanged. Only the minimum height is replaced by the computed
        // value, while the maximum height stays as given.
        return g_2.a(Constraints.getMinWidth(maxWidth), Constraints.getMaxWidth(maxWidth), height, maxHeight2);
    }
}
