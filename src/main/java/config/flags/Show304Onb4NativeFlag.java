/*
 * Defines one shared boolean setting keyed "show_304_onb4_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show304Onb4NativeFlag extends BoolSetting {

    public static final Show304Onb4NativeFlag INSTANCE;

    static {
        final Show304Onb4NativeFlag flag = new Show304Onb4NativeFlag("show_304_onb4_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show304Onb4NativeFlag(String key) {
        super(key);
    }
}
