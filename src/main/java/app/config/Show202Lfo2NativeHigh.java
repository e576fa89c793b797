/*
 * Boolean setting under key "show_202_lfo2_n_native_high"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh extends BoolSetting {

    public static final Show202Lfo2NativeHigh instance = new Show202Lfo2NativeHigh("show_202_lfo2_n_native_high");

    static {
        instance.value = true;
    }

    public Show202Lfo2NativeHigh(String key) {
        super(key);
    }
}
