/*
 * Boolean setting under key "show_201_lfo1_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHigh extends BoolSetting {

    public static final Show201Lfo1NativeHigh instance = new Show201Lfo1NativeHigh("show_201_lfo1_n_native_high");

    static {
        instance.value = true;
    }

    public Show201Lfo1NativeHigh(String key) {
        super(key);
    }
}
