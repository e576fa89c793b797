/*
 * Defines one shared boolean setting keyed "show_301_onb1_n_native", set to true in the static
 * initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show301Onb1NativeFlag extends BoolSetting {

    public static final Show301Onb1NativeFlag INSTANCE;

    static {
        final Show301Onb1NativeFlag flag = new Show301Onb1NativeFlag("show_301_onb1_n_native");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show301Onb1NativeFlag(String key) {
        super(key);
    }
}
