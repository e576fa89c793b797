/*
 * Defines one shared boolean setting keyed "show_302_onb2_n_native_high", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show302Onb2NativeHighFlag extends BoolSetting {

    public static final Show302Onb2NativeHighFlag INSTANCE;

    static {
        final Show302Onb2NativeHighFlag flag = new Show302Onb2NativeHighFlag("show_302_onb2_n_native_high");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show302Onb2NativeHighFlag(String key) {
        super(key);
    }
}
