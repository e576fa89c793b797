/*
 * Declares one shared BoolSetting under key "show_102_spl_o_inter", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show102SplOInter extends BoolSetting {
    public static final Show102SplOInter flag;

    public Show102SplOInter(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show102SplOInter instance = new Show102SplOInter("show_102_spl_o_inter");
        instance.value = true;
        flag = instance;
    }
}
