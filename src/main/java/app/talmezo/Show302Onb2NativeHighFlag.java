/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_302_onb2_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show302Onb2NativeHighFlag extends BoolSetting {
    public static final Show302Onb2NativeHighFlag DEFAULT;

    public Show302Onb2NativeHighFlag(final String key) {
        super(key);
    }

    static {
        Show302Onb2NativeHighFlag flag = new Show302Onb2NativeHighFlag("show_302_onb2_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
