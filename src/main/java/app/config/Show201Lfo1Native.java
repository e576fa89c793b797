/*
 * Boolean setting under key "show_201_lfo1_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show201Lfo1Native extends BoolSetting {

    public static final Show201Lfo1Native instance = new Show201Lfo1Native("show_201_lfo1_n_native");

    static {
        instance.value = true;
    }

    public Show201Lfo1Native(String key) {
        super(key);
    }
}
