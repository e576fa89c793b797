/*
 * Defines one shared boolean setting keyed "show_202_lfo2_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeHighFlag extends BoolSetting {

    public static final Show202Lfo2NativeHighFlag INSTANCE;

    static {
        final Show202Lfo2NativeHighFlag flag = new Show202Lfo2NativeHighFlag("show_202_lfo2_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show202Lfo2NativeHighFlag(String key) {
        super(key);
    }
}
