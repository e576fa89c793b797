/*
 * Declares one shared BoolSetting under key "show_201_lfo1_n_native", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show201Lfo1Native extends BoolSetting {
    public static final Show201Lfo1Native flag;

    public Show201Lfo1Native(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show201Lfo1Native instance = new Show201Lfo1Native("show_201_lfo1_n_native");
        instance.value = true;
        flag = instance;
    }
}
