/*
 * Declares one shared BoolSetting under key "show_201_lfo1_n_native_high2", created once in the
 * static initializer with its value field set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHigh2 extends BoolSetting {
    public static final Show201Lfo1NativeHigh2 flag;

    public Show201Lfo1NativeHigh2(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show201Lfo1NativeHigh2 instance = new Show201Lfo1NativeHigh2("show_201_lfo1_n_native_high2");
        instance.value = true;
        flag = instance;
    }
}
