/*
 * Defines one shared boolean setting keyed "show_201_lfo1_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeHighFlag extends BoolSetting {

    public static final Show201Lfo1NativeHighFlag INSTANCE;

    static {
        final Show201Lfo1NativeHighFlag flag = new Show201Lfo1NativeHighFlag("show_201_lfo1_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show201Lfo1NativeHighFlag(String key) {
        super(key);
    }
}
