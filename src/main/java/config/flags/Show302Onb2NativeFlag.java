/*
 * Defines one shared boolean setting keyed "show_302_onb2_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show302Onb2NativeFlag extends BoolSetting {

    public static final Show302Onb2NativeFlag INSTANCE;

    static {
        final Show302Onb2NativeFlag flag = new Show302Onb2NativeFlag("show_302_onb2_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show302Onb2NativeFlag(String key) {
        super(key);
    }
}
