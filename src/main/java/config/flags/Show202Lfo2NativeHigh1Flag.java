/*
 * Defines one shared boolean setting keyed "show_202_lfo2_n_native_high1", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHigh1Flag extends BoolSetting {

    public static final Show202Lfo2NativeHigh1Flag INSTANCE;

    static {
        final Show202Lfo2NativeHigh1Flag flag = new Show202Lfo2NativeHigh1Flag("show_202_lfo2_n_native_high1");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show202Lfo2NativeHigh1Flag(String key) {
        super(key);
    }
}
