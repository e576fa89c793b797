/*
 * Defines one shared boolean setting keyed "show_304_onb4_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show304Onb4NativeHighFlag extends BoolSetting {

    public static final Show304Onb4NativeHighFlag INSTANCE;

    static {
        final Show304Onb4NativeHighFlag flag = new Show304Onb4NativeHighFlag("show_304_onb4_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show304Onb4NativeHighFlag(String key) {
        super(key);
    }
}
