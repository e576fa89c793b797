package app.ui.theme;

import j0.I_2;

public abstract class ColorPalette {
    /**
     * All fields are static final and set once when the class is first used.
     */
    public static final long primary = I_2.c(0xFF141414L);
    public static final long secondary = I_2.c(0xFF202020L);
    public static final long tertiary = I_2.c(0xFF303030L);
    public static final long surface = I_2.c(0xFF434343L);
    public static final long error;
    public static final long outline;

    static {
        // Static initializer calls run in the order written, before error and outline are
        // assigned.
        I_2.c(0xFF2E2E2EL);
        error = I_2.c(0xFF848890L);
        outline = I_2.c(0xFFEDEAEAL);
    }
}
