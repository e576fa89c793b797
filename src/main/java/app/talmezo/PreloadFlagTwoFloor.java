/*
 * BoolSetting subclass whose DEFAULT instance, built in the static initializer, pairs key
 * "show_303_onb3_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagTwoFloor extends BoolSetting {
    public static final PreloadFlagTwoFloor DEFAULT;

    public PreloadFlagTwoFloor(final String key) {
        super(key);
    }

    static {
        PreloadFlagTwoFloor flag = new PreloadFlagTwoFloor("show_303_onb3_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
