/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_303_onb3_n_native_high1" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagTwoFloorOne extends BoolSetting {
    public static final PreloadFlagTwoFloorOne DEFAULT;

    public PreloadFlagTwoFloorOne(final String key) {
        super(key);
    }

    static {
        PreloadFlagTwoFloorOne flag = new PreloadFlagTwoFloorOne("show_303_onb3_n_native_high1");
        flag.value = true;
        DEFAULT = flag;
    }
}
