/*
 * Declares one shared BoolSetting under key "show_303_onb3_n_native_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh extends BoolSetting {
    public static final Show303Onb3NativeHigh flag;

    public Show303Onb3NativeHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show303Onb3NativeHigh instance = new Show303Onb3NativeHigh("show_303_onb3_n_native_high");
        instance.value = true;
        flag = instance;
    }
}
