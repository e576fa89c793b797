/*
 * Holds the inputs for laying out one paragraph of text, together with cached layout results tied
 * to a packed density and font-scale value. setTextLayout installs a Density and invalidates the
 * cache only when replacing an existing Density with null or with one that packs differently.
 * toString shows whether a paragraph is cached and unpacks lastDensity into its two floats.
 */
package text.layout;

import typography.LayoutInput;
import typography.Paragraph;
import typography.TextStyle;

import font.FontFamilyResolver;

import com.facebook.appevents.g_2;

import unit.Density;
import unit.LayoutDirection;

import util.DialogUtils;

public final class ParagraphLayoutCache {
    public String text;
    public TextStyle density;
    public FontFamilyResolver fontFamilyResolver;
    public int maxLines;
    public boolean softWrap;
    public int minLines;
    public int overflowStyle;
    public LayoutDirection constraints;
    public boolean hasLayout;
    public LayoutInput layoutInput;
    public Paragraph paragraph;
    public TextSizer textSizer;
    public Density textLayout;
    public long lastDensity;
    public long lastConstraints;
    public long lastSize;

    public ParagraphLayoutCache(String str, TextStyle density, FontFamilyResolver fontFamilyResolver, int maxLines,
                                boolean softWrap, int minLines, int overflowStyle) {
        this.text = str;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.overflowStyle = overflowStyle;
        // UNSPECIFIED is the packed value used whenever there is no Density; the first non-null
        // Density replaces it.
        this.lastDensity = InlineDensity.UNSPECIFIED;
        this.lastConstraints = DialogUtils.packInts(0, 0);
        this.lastSize = g_2.n(0, 0, 0, 0);
    }

    public final void setTextLayout(Density textLayout) {
        long inlineDensity;
        Density previous = this.textLayout;
        if (textLayout != null) {
            int i = InlineDensity.STABILITY;
            // Density and font scale are packed into one long, so a change in either makes the
            // value differ from lastDensity.
            inlineDensity = InlineDensity.pack(textLayout.getDensity(), textLayout.getFontScale());
        } else {
            inlineDensity = InlineDensity.UNSPECIFIED;
        }
        // The first assignment has no earlier layout to discard, so only the Density and its
        // packed value are stored.
        if (previous == null) {
            this.textLayout = textLayout;
            this.lastDensity = inlineDensity;
        } else if (textLayout == null || this.lastDensity != inlineDensity) {
            this.textLayout = textLayout;
            this.lastDensity = inlineDensity;
            this.paragraph = null;
            this.layoutInput = null;
            this.constraints = null;
            // The sizes and constraints are reset to their constructor values, so the next layout
            // starts as if the cache were new.
            this.lastSize = g_2.n(0, 0, 0, 0);
            this.lastConstraints = DialogUtils.packInts(0, 0);
            this.hasLayout = false;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ParagraphLayoutCache(paragraph=");
        Paragraph paragraph = this.paragraph;
        sb.append(paragraph != null ? "<paragraph>" : "null");
        sb.append(", lastDensity=");
        long j = this.lastDensity;
        int i = InlineDensity.STABILITY;
        // The high 32 bits hold the density's float bits and the low 32 bits hold the font scale's
        // float bits, each read back with Float.intBitsToFloat.
        sb.append((Object) ("InlineDensity(density=" + Float.intBitsToFloat((int) (j >> 32)) + ", fontScale=" + Float.intBitsToFloat((int) (j & 4294967295L)) + ")"));
        sb.append(')');
        return sb.toString();
    }
}
