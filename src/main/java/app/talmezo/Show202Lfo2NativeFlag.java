/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_202_lfo2_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeFlag extends BoolSetting {
    public static final Show202Lfo2NativeFlag DEFAULT;

    public Show202Lfo2NativeFlag(final String key) {
        super(key);
    }

    static {
        Show202Lfo2NativeFlag flag = new Show202Lfo2NativeFlag("show_202_lfo2_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
