/*
 * Defines one shared boolean setting keyed "show_303_onb3_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show303Onb3NativeFlag extends BoolSetting {

    public static final Show303Onb3NativeFlag INSTANCE;

    static {
        final Show303Onb3NativeFlag flag = new Show303Onb3NativeFlag("show_303_onb3_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show303Onb3NativeFlag(String key) {
        super(key);
    }
}
