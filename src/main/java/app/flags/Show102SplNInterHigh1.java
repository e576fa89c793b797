/*
 * Declares one shared BoolSetting under key "show_102_spl_n_inter_high1", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplNInterHigh1 extends BoolSetting {
    public static final Show102SplNInterHigh1 flag;

    public Show102SplNInterHigh1(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplNInterHigh1 instance = new Show102SplNInterHigh1("show_102_spl_n_inter_high1");
        instance.value = true;
        flag = instance;
    }
}
