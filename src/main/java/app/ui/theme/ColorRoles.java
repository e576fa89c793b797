/*
 * Maps role names onto BaseColors values at class load and adds its own background literal.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorRoles {
    public static final long dark = BaseColors.dark;
    public static final long light = BaseColors.neutral200;
    public static final long danger = BaseColors.red;
    public static final long info = BaseColors.blue;
    public static final long background = ColorKt.Color(0xFFF53F3FL);
}
