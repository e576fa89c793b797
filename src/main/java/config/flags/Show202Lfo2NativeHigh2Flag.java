/*
 * Defines one shared boolean setting keyed "show_202_lfo2_n_native_high2", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh2Flag extends BoolSetting {

    public static final Show202Lfo2NativeHigh2Flag INSTANCE;

    static {
        final Show202Lfo2NativeHigh2Flag flag = new Show202Lfo2NativeHigh2Flag("show_202_lfo2_n_native_high2");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show202Lfo2NativeHigh2Flag(String key) {
        super(key);
    }
}
