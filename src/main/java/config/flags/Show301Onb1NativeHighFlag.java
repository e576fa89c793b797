/*
 * Defines one shared boolean setting keyed "show_301_onb1_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show301Onb1NativeHighFlag extends BoolSetting {

    public static final Show301Onb1NativeHighFlag INSTANCE;

    static {
        final Show301Onb1NativeHighFlag flag = new Show301Onb1NativeHighFlag("show_301_onb1_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show301Onb1NativeHighFlag(String key) {
        super(key);
    }
}
