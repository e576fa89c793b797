/*
 * Defines one shared boolean setting keyed "show_303_onb3_n_native_high1", set to true in the
 * static initializer before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class Show303Onb3NativeHigh1Flag extends BoolSetting {

    public static final Show303Onb3NativeHigh1Flag INSTANCE;

    static {
        final Show303Onb3NativeHigh1Flag flag = new Show303Onb3NativeHigh1Flag("show_303_onb3_n_native_high1");
        flag.value = true;
        INSTANCE = flag;
    }

    public Show303Onb3NativeHigh1Flag(String key) {
        super(key);
    }
}
