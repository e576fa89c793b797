/*
 * Declares one shared BoolSetting under key "show_301_onb1_n_native", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show301Onb1Native extends BoolSetting {
    public static final Show301Onb1Native flag;

    public Show301Onb1Native(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show301Onb1Native instance = new Show301Onb1Native("show_301_onb1_n_native");
        instance.value = true;
        flag = instance;
    }
}
