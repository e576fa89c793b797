/*
 * Declares one shared BoolSetting under key "show_102_spl_a_inter", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplAInter extends BoolSetting {
    public static final Show102SplAInter flag;

    public Show102SplAInter(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplAInter instance = new Show102SplAInter("show_102_spl_a_inter");
        instance.value = true;
        flag = instance;
    }
}
