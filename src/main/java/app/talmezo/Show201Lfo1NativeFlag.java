/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_201_lfo1_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeFlag extends BoolSetting {
    public static final Show201Lfo1NativeFlag DEFAULT;

    public Show201Lfo1NativeFlag(final String key) {
        super(key);
    }

    static {
        Show201Lfo1NativeFlag flag = new Show201Lfo1NativeFlag("show_201_lfo1_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
