/*
 * Defines one shared boolean setting keyed "show_202_lfo2_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2NativeFlag extends BoolSetting {

    public static final Show202Lfo2NativeFlag INSTANCE;

    static {
        final Show202Lfo2NativeFlag flag = new Show202Lfo2NativeFlag("show_202_lfo2_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show202Lfo2NativeFlag(String key) {
        super(key);
    }
}
