/*
 * Boolean setting under key "show_201_lfo1_n_native_high1"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHigh1 extends BoolSetting {

    public static final Show201Lfo1NativeHigh1 instance = new Show201Lfo1NativeHigh1("show_201_lfo1_n_native_high1");

    static {
        instance.value = true;
    }

    public Show201Lfo1NativeHigh1(String key) {
        super(key);
    }
}
