/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_304_onb4_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show304Onb4NativeHighFlag extends BoolSetting {
    public static final Show304Onb4NativeHighFlag DEFAULT;

    public Show304Onb4NativeHighFlag(final String key) {
        super(key);
    }

    static {
        Show304Onb4NativeHighFlag flag = new Show304Onb4NativeHighFlag("show_304_onb4_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
