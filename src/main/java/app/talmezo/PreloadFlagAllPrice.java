/*
 * BoolSetting subclass whose DEFAULT instance, built in the static initializer, pairs key
 * "show_303_onb3_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagAllPrice extends BoolSetting {
    public static final PreloadFlagAllPrice DEFAULT;

    public PreloadFlagAllPrice(final String key) {
        super(key);
    }

    static {
        PreloadFlagAllPrice flag = new PreloadFlagAllPrice("show_303_onb3_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
