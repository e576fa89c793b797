/*
 * Two Compose color constants assigned in the static block when the class loads.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ContainerColors {
    public static final long container;
    public static final long containerVariant;

    static {
        ColorKt.Color(0xFFFFFFFFL);
        ColorKt.Color(0xFF797C80L);
        ColorKt.Color(0xFF141414L);
        container = ColorKt.Color(0xFF2152FAL);
        containerVariant = ColorKt.Color(0xFF839DFFL);
    }
}
