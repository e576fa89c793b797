/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "show_201_lfo1_n_native_high" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHighFlag extends BoolSetting {
    public static final Show201Lfo1NativeHighFlag DEFAULT;

    public Show201Lfo1NativeHighFlag(final String key) {
        super(key);
    }

    static {
        Show201Lfo1NativeHighFlag flag = new Show201Lfo1NativeHighFlag("show_201_lfo1_n_native_high");
        flag.value = true;
        DEFAULT = flag;
    }
}
