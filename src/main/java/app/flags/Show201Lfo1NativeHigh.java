/*
 * Declares one shared BoolSetting under key "show_201_lfo1_n_native_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHigh extends BoolSetting {
    public static final Show201Lfo1NativeHigh flag;

    public Show201Lfo1NativeHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show201Lfo1NativeHigh instance = new Show201Lfo1NativeHigh("show_201_lfo1_n_native_high");
        instance.value = true;
        flag = instance;
    }
}
