/*
 * BoolSetting subclass whose DEFAULT instance, built in the static initializer, pairs key
 * "show_302_onb2_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagScreenOne extends BoolSetting {
    public static final PreloadFlagScreenOne DEFAULT;

    public PreloadFlagScreenOne(final String key) {
        super(key);
    }

    static {
        PreloadFlagScreenOne flag = new PreloadFlagScreenOne("show_302_onb2_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
