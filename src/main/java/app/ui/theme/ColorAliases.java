package app.ui.theme;

import j0.I_2;

public abstract class ColorAliases {
    /**
     * Reading these copies loads ColorPalette first, so its static initializer has already run.
     */
    public static final long primary = ColorPalette.primary;
    public static final long surface = ColorPalette.surface;
    public static final long secondary = ColorPalette.secondary;
    public static final long tertiary = ColorPalette.tertiary;
    /**
     * Built from the same literal as ColorRoles.background.
     */
    public static final long background = I_2.c(0xFFF53F3FL);
}
