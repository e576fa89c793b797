/*
 * Defines one shared boolean setting keyed "show_201_lfo1_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show201Lfo1NativeFlag extends BoolSetting {

    public static final Show201Lfo1NativeFlag INSTANCE;

    static {
        final Show201Lfo1NativeFlag flag = new Show201Lfo1NativeFlag("show_201_lfo1_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show201Lfo1NativeFlag(String key) {
        super(key);
    }
}
