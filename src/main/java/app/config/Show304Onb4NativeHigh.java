/*
 * Boolean setting under key "show_304_onb4_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show304Onb4NativeHigh extends BoolSetting {

    public static final Show304Onb4NativeHigh instance = new Show304Onb4NativeHigh("show_304_onb4_n_native_high");

    static {
        instance.value = true;
    }

    public Show304Onb4NativeHigh(String key) {
        super(key);
    }
}
