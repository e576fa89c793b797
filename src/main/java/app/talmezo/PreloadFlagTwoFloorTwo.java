/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_303_onb3_n_native_high2" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class PreloadFlagTwoFloorTwo extends BoolSetting {
    public static final PreloadFlagTwoFloorTwo DEFAULT;

    public PreloadFlagTwoFloorTwo(final String key) {
        super(key);
    }

    static {
        PreloadFlagTwoFloorTwo flag = new PreloadFlagTwoFloorTwo("show_303_onb3_n_native_high2");
        flag.value = true;
        DEFAULT = flag;
    }
}
