/*
 * Declares one shared BoolSetting under key "show_102_spl_a_inter_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplAInterHigh extends BoolSetting {
    public static final Show102SplAInterHigh flag;

    public Show102SplAInterHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplAInterHigh instance = new Show102SplAInterHigh("show_102_spl_a_inter_high");
        instance.value = true;
        flag = instance;
    }
}
