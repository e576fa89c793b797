/*
 * Boolean setting under key "show_302_onb2_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show302Onb2NativeHigh extends BoolSetting {

    public static final Show302Onb2NativeHigh instance = new Show302Onb2NativeHigh("show_302_onb2_n_native_high");

    static {
        instance.value = true;
    }

    public Show302Onb2NativeHigh(String key) {
        super(key);
    }
}
