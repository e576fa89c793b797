/*
 * Republishes four ColorPalette values, copied once ColorPalette has loaded, and adds its own
 * background literal.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorAliases {
    public static final long primary = ColorPalette.primary;
    public static final long surface = ColorPalette.surface;
    public static final long secondary = ColorPalette.secondary;
    public static final long tertiary = ColorPalette.tertiary;
    public static final long background = ColorKt.Color(0xFFF53F3FL);
}
