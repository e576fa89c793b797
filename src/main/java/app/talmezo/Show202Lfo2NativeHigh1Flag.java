/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_202_lfo2_n_native_high1" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh1Flag extends BoolSetting {
    public static final Show202Lfo2NativeHigh1Flag DEFAULT;

    public Show202Lfo2NativeHigh1Flag(final String key) {
        super(key);
    }

    static {
        Show202Lfo2NativeHigh1Flag flag = new Show202Lfo2NativeHigh1Flag("show_202_lfo2_n_native_high1");
        flag.value = true;
        DEFAULT = flag;
    }
}
