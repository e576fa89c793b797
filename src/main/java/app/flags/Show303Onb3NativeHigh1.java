/*
 * Declares one shared BoolSetting under key "show_303_onb3_n_native_high1", created once in the
 * static initializer with its value field set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh1 extends BoolSetting {
    public static final Show303Onb3NativeHigh1 flag;

    public Show303Onb3NativeHigh1(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show303Onb3NativeHigh1 instance = new Show303Onb3NativeHigh1("show_303_onb3_n_native_high1");
        instance.value = true;
        flag = instance;
    }
}
