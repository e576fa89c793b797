/*
 * Declares one shared BoolSetting under key "show_302_onb2_n_native_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show302Onb2NativeHigh extends BoolSetting {
    public static final Show302Onb2NativeHigh flag;

    public Show302Onb2NativeHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show302Onb2NativeHigh instance = new Show302Onb2NativeHigh("show_302_onb2_n_native_high");
        instance.value = true;
        flag = instance;
    }
}
