/*
 * Boolean setting under key "show_303_onb3_n_native_high1"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh1 extends BoolSetting {

    public static final Show303Onb3NativeHigh1 instance = new Show303Onb3NativeHigh1("show_303_onb3_n_native_high1");

    static {
        instance.value = true;
    }

    public Show303Onb3NativeHigh1(String key) {
        super(key);
    }
}
