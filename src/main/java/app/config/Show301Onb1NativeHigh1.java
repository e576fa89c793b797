/*
 * Boolean setting under key "show_301_onb1_n_native_high1"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show301Onb1NativeHigh1 extends BoolSetting {

    public static final Show301Onb1NativeHigh1 instance = new Show301Onb1NativeHigh1("show_301_onb1_n_native_high1");

    static {
        instance.value = true;
    }

    public Show301Onb1NativeHigh1(String key) {
        super(key);
    }
}
