/*
 * Boolean setting under key "show_301_onb1_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show301Onb1Native extends BoolSetting {

    public static final Show301Onb1Native instance = new Show301Onb1Native("show_301_onb1_n_native");

    static {
        instance.value = true;
    }

    public Show301Onb1Native(String key) {
        super(key);
    }
}
