package app.ui.theme;

import j0.I_2;

public abstract class TextColors {
    /**
     * Same literals as BaseColors.neutral200 and OutlineColors.outlineVariant respectively.
     */
    public static final long textPrimary = I_2.c(0xFFEAEAEAL);
    public static final long textSecondary = I_2.c(0xFFF2F0CEL);
}
