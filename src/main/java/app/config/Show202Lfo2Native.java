/*
 * Boolean setting under key "show_202_lfo2_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show202Lfo2Native extends BoolSetting {

    public static final Show202Lfo2Native instance = new Show202Lfo2Native("show_202_lfo2_n_native");

    static {
        instance.value = true;
    }

    public Show202Lfo2Native(String key) {
        super(key);
    }
}
