/*
 * Boolean setting under key "show_301_onb1_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show301Onb1NativeHigh extends BoolSetting {

    public static final Show301Onb1NativeHigh instance = new Show301Onb1NativeHigh("show_301_onb1_n_native_high");

    static {
        instance.value = true;
    }

    public Show301Onb1NativeHigh(String key) {
        super(key);
    }
}
