/*
 * Declares one shared BoolSetting under key "show_202_lfo2_n_native_high1", created once in the
 * static initializer with its value field set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh1 extends BoolSetting {
    public static final Show202Lfo2NativeHigh1 flag;

    public Show202Lfo2NativeHigh1(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show202Lfo2NativeHigh1 instance = new Show202Lfo2NativeHigh1("show_202_lfo2_n_native_high1");
        instance.value = true;
        flag = instance;
    }
}
