/*
 * Full-alpha Compose color constants. The four direct fields initialize first, then the static
 * block sets error and outline.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette {
    public static final long primary = ColorKt.Color(0xFF141414L);
    public static final long secondary = ColorKt.Color(0xFF202020L);
    public static final long tertiary = ColorKt.Color(0xFF303030L);
    public static final long surface = ColorKt.Color(0xFF434343L);
    public static final long error;
    public static final long outline;

    static {
        ColorKt.Color(0xFF2E2E2EL);
        error = ColorKt.Color(0xFF848890L);
        outline = ColorKt.Color(0xFFEDEAEAL);
    }
}
