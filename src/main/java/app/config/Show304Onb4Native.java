/*
 * Boolean setting under key "show_304_onb4_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show304Onb4Native extends BoolSetting {

    public static final Show304Onb4Native instance = new Show304Onb4Native("show_304_onb4_n_native");

    static {
        instance.value = true;
    }

    public Show304Onb4Native(String key) {
        super(key);
    }
}
