/*
 * Sets outline and outlineVariant from full-alpha ARGB literals in the static block when the class
 * loads.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class OutlineColors {
    public static final long outline;
    public static final long outlineVariant;

    static {
        ColorKt.Color(0xFFFAFAFAL);
        ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFF000000L);
        ColorKt.Color(0xFF000000L);
        ColorKt.Color(0xFF000000L);
        ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFF9DB2CEL);
        outline = ColorKt.Color(0xFFEAEAEAL);
        ColorKt.Color(0xFFF75555L);
        outlineVariant = ColorKt.Color(0xFFF2F0CEL);
    }
}
