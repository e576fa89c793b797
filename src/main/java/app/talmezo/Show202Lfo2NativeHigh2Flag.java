/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_202_lfo2_n_native_high2" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh2Flag extends BoolSetting {
    public static final Show202Lfo2NativeHigh2Flag DEFAULT;

    public Show202Lfo2NativeHigh2Flag(final String key) {
        super(key);
    }

    static {
        Show202Lfo2NativeHigh2Flag flag = new Show202Lfo2NativeHigh2Flag("show_202_lfo2_n_native_high2");
        flag.value = true;
        DEFAULT = flag;
    }
}
