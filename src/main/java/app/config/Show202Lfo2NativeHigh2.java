/*
 * Boolean setting under key "show_202_lfo2_n_native_high2"; the static block sets its default to
 * true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh2 extends BoolSetting {

    public static final Show202Lfo2NativeHigh2 instance = new Show202Lfo2NativeHigh2("show_202_lfo2_n_native_high2");

    static {
        instance.value = true;
    }

    public Show202Lfo2NativeHigh2(String key) {
        super(key);
    }
}
