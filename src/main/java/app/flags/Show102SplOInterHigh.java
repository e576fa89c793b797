/*
 * Declares one shared BoolSetting under key "show_102_spl_o_inter_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplOInterHigh extends BoolSetting {
    public static final Show102SplOInterHigh flag;

    public Show102SplOInterHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplOInterHigh instance = new Show102SplOInterHigh("show_102_spl_o_inter_high");
        instance.value = true;
        flag = instance;
    }
}
