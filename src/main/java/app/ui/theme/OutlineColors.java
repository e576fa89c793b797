package app.ui.theme;

import j0.I_2;

public abstract class OutlineColors {
    public static final long outline;
    public static final long outlineVariant;

    static {
        // Every call here runs at class load in the written order; only outline and outlineVariant
        // keep results.
        I_2.c(0xFFFAFAFAL);
        I_2.c(0xFFFFFFFFL);
        I_2.c(0xFFFFFFFFL);
        I_2.c(0xFF000000L);
        I_2.c(0xFF000000L);
        I_2.c(0xFF000000L);
        I_2.c(0xFFFFFFFFL);
        I_2.c(0xFF9DB2CEL);
        outline = I_2.c(0xFFEAEAEAL);
        I_2.c(0xFFF75555L);
        outlineVariant = I_2.c(0xFFF2F0CEL);
    }
}
