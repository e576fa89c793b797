package app.ui.theme;

import j0.I_2;

public abstract class ColorRoles {
    public static final long dark = BaseColors.dark;
    /**
     * Roles copy BaseColors, which is loaded first; background repeats the ColorAliases literal.
     */
    public static final long light = BaseColors.neutral200;
    public static final long danger = BaseColors.red;
    public static final long info = BaseColors.blue;
    public static final long background = I_2.c(0xFFF53F3FL);
}
