/*
 * Holds shared constants: a static local seeded with DefaultTheme, and two AlphaValues sets built
 * once, where the second set is exactly half of the first.
 */
package image;

import runtime.StaticLocal;

public abstract class TextFieldDefaults {

    public static final StaticLocal localTheme;

    public static final AlphaValues highAlpha;

    public static final AlphaValues lowAlpha;

    static {
        DefaultTheme theme = DefaultTheme.INSTANCE;
        localTheme = new StaticLocal(theme);
        highAlpha = new AlphaValues(0.16f, 0.24f, 0.08f, 0.24f);
        lowAlpha = new AlphaValues(0.08f, 0.12f, 0.04f, 0.12f);
    }
}
