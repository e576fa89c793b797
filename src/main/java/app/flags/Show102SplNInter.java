/*
 * Declares one shared BoolSetting under key "show_102_spl_n_inter", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplNInter extends BoolSetting {
    public static final Show102SplNInter flag;

    public Show102SplNInter(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplNInter instance = new Show102SplNInter("show_102_spl_n_inter");
        instance.value = true;
        flag = instance;
    }
}
