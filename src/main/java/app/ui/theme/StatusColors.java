package app.ui.theme;

import j0.I_2;

public abstract class StatusColors {
    public static final long success = I_2.c(0xFF15B392L);
    public static final long onSuccess;

    public static final long warning;
    public static final long onWarning;

    public static final long info;
    public static final long onInfo;

    public static final long disabled;

    public static final long scrim;

    static {
        // Each status value is fixed at class load. scrim alone uses I_2.b and a literal without
        // the FF prefix.
        I_2.c(0xFFA1BA9BL);
        onSuccess = I_2.c(0xFFF2F3F5L);
        warning = I_2.c(0xFF000000L);
        onWarning = I_2.c(0xFFFFFFFFL);
        info = I_2.c(0xFFFFFEFBL);
        onInfo = I_2.c(0xFFFF79E2L);
        disabled = I_2.c(0xFF282C32L);
        scrim = I_2.b(0x40FF79E2);
    }
}
