/*
 * Declares one shared BoolSetting under key "show_202_lfo2_n_native_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh extends BoolSetting {
    public static final Show202Lfo2NativeHigh flag;

    public Show202Lfo2NativeHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show202Lfo2NativeHigh instance = new Show202Lfo2NativeHigh("show_202_lfo2_n_native_high");
        instance.value = true;
        flag = instance;
    }
}
