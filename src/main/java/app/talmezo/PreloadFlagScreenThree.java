/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_304_onb4_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagScreenThree extends BoolSetting {
    public static final PreloadFlagScreenThree DEFAULT;

    public PreloadFlagScreenThree(final String key) {
        super(key);
    }

    static {
        PreloadFlagScreenThree flag = new PreloadFlagScreenThree("show_304_onb4_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
