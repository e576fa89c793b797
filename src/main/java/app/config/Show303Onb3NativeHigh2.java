/*
 * Boolean setting under key "show_303_onb3_n_native_high2"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh2 extends BoolSetting {

    public static final Show303Onb3NativeHigh2 instance = new Show303Onb3NativeHigh2("show_303_onb3_n_native_high2");

    static {
        instance.value = true;
    }

    public Show303Onb3NativeHigh2(String key) {
        super(key);
    }
}
