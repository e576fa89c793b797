/*
 * Declares one shared BoolSetting under key "show_202_lfo2_n_native", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show202Lfo2Native extends BoolSetting {
    public static final Show202Lfo2Native flag;

    public Show202Lfo2Native(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show202Lfo2Native instance = new Show202Lfo2Native("show_202_lfo2_n_native");
        instance.value = true;
        flag = instance;
    }
}
