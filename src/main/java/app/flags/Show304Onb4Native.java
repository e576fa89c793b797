/*
 * Declares one shared BoolSetting under key "show_304_onb4_n_native", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show304Onb4Native extends BoolSetting {
    public static final Show304Onb4Native flag;

    public Show304Onb4Native(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show304Onb4Native instance = new Show304Onb4Native("show_304_onb4_n_native");
        instance.value = true;
        flag = instance;
    }
}
