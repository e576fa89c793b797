/*
 * BoolSetting subclass whose DEFAULT instance, built in the static initializer, pairs key
 * "show_301_onb1_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class ScreenFlagNone extends BoolSetting {
    public static final ScreenFlagNone DEFAULT;

    public ScreenFlagNone(final String key) {
        super(key);
    }

    static {
        ScreenFlagNone flag = new ScreenFlagNone("show_301_onb1_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
