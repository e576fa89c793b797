package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class StatusColors {
    public static final long success = ColorKt.Color(0xFF15B392L);
    public static final long onSuccess;

    public static final long warning;
    public static final long onWarning;

    public static final long info;
    public static final long onInfo;

    public static final long disabled;

    public static final long scrim;

    static {
        // Each status value is fixed at class load. scrim alone uses Color(int) and a literal without
        // the FF prefix.
        ColorKt.Color(0xFFA1BA9BL);
        onSuccess = ColorKt.Color(0xFFF2F3F5L);
        warning = ColorKt.Color(0xFF000000L);
        onWarning = ColorKt.Color(0xFFFFFFFFL);
        info = ColorKt.Color(0xFFFFFEFBL);
        onInfo = ColorKt.Color(0xFFFF79E2L);
        disabled = ColorKt.Color(0xFF282C32L);
        scrim = ColorKt.Color(0x40FF79E2);
    }
}
