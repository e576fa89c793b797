/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_301_onb1_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show301Onb1NativeHighFlag extends BoolSetting {
    public static final Show301Onb1NativeHighFlag DEFAULT;

    public Show301Onb1NativeHighFlag(final String key) {
        super(key);
    }

    static {
        Show301Onb1NativeHighFlag flag = new Show301Onb1NativeHighFlag("show_301_onb1_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
