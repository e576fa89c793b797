package app.ui.theme;

import j0.I_2;

public abstract class ContainerColors {
    public static final long container;
    public static final long containerVariant;

    static {
        // These calls run in order at class load; only the last two results are stored.
        I_2.c(0xFFFFFFFFL);
        I_2.c(0xFF797C80L);
        I_2.c(0xFF141414L);
        container = I_2.c(0xFF2152FAL);
        containerVariant = I_2.c(0xFF839DFFL);
    }
}
