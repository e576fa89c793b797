/*
 * Fixed Compose colors built once at class load. ColorKt.Color takes each ARGB literal as a Long,
 * and the 0xFF top byte makes each one fully opaque.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class BaseColors {
    public static final long neutral50 = ColorKt.Color(0xFFF1F1F1L);
    public static final long neutral100 = ColorKt.Color(0xFFF7F7F7L);
    public static final long neutral200 = ColorKt.Color(0xFFEAEAEAL);

    public static final long blue = ColorKt.Color(0xFFB0B1B2L);
    public static final long red = ColorKt.Color(0xFF797C80L);
    public static final long green = ColorKt.Color(0xFF1D1D21L);

    public static final long dark = ColorKt.Color(0xFF131318L);
}
