/*
 * Declares one shared BoolSetting under key "show_304_onb4_n_native_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show304Onb4NativeHigh extends BoolSetting {
    public static final Show304Onb4NativeHigh flag;

    public Show304Onb4NativeHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show304Onb4NativeHigh instance = new Show304Onb4NativeHigh("show_304_onb4_n_native_high");
        instance.value = true;
        flag = instance;
    }
}
