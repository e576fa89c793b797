/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_202_lfo2_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHighFlag extends BoolSetting {
    public static final Show202Lfo2NativeHighFlag DEFAULT;

    public Show202Lfo2NativeHighFlag(final String key) {
        super(key);
    }

    static {
        Show202Lfo2NativeHighFlag flag = new Show202Lfo2NativeHighFlag("show_202_lfo2_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
