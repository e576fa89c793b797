package app.ui.theme;

import j0.I_2;

public abstract class BaseColors {
    /**
     * Each value is computed once during class initialization and never changes afterwards.
     */
    public static final long neutral50 = I_2.c(0xFFF1F1F1L);
    public static final long neutral100 = I_2.c(0xFFF7F7F7L);
    public static final long neutral200 = I_2.c(0xFFEAEAEAL);

    public static final long blue = I_2.c(0xFFB0B1B2L);
    public static final long red = I_2.c(0xFF797C80L);
    public static final long green = I_2.c(0xFF1D1D21L);

    public static final long dark = I_2.c(0xFF131318L);
}
