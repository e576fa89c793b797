/*
 * Declares one shared BoolSetting under key "show_102_spl_n_inter_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplNInterHigh extends BoolSetting {
    public static final Show102SplNInterHigh flag;

    public Show102SplNInterHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplNInterHigh instance = new Show102SplNInterHigh("show_102_spl_n_inter_high");
        instance.value = true;
        flag = instance;
    }
}
