/*
 * Defines one shared boolean setting keyed "show_303_onb3_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHighFlag extends BoolSetting {

    public static final Show303Onb3NativeHighFlag INSTANCE;

    static {
        final Show303Onb3NativeHighFlag flag = new Show303Onb3NativeHighFlag("show_303_onb3_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show303Onb3NativeHighFlag(String key) {
        super(key);
    }
}
