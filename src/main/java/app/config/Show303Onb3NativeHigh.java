/*
 * Boolean setting under key "show_303_onb3_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh extends BoolSetting {

    public static final Show303Onb3NativeHigh instance = new Show303Onb3NativeHigh("show_303_onb3_n_native_high");

    static {
        instance.value = true;
    }

    public Show303Onb3NativeHigh(String key) {
        super(key);
    }
}
