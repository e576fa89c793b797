/*
 * Two text color constants built from full-alpha ARGB literals.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class TextColors {
    public static final long textPrimary = ColorKt.Color(0xFFEAEAEAL);
    public static final long textSecondary = ColorKt.Color(0xFFF2F0CEL);
}
