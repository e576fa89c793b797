/*
 * Boolean setting under key "show_303_onb3_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show303Onb3Native extends BoolSetting {

    public static final Show303Onb3Native instance = new Show303Onb3Native("show_303_onb3_n_native");

    static {
        instance.value = true;
    }

    public Show303Onb3Native(String key) {
        super(key);
    }
}
