/*
 * Boolean setting under key "show_302_onb2_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show302Onb2Native extends BoolSetting {

    public static final Show302Onb2Native instance = new Show302Onb2Native("show_302_onb2_n_native");

    static {
        instance.value = true;
    }

    public Show302Onb2Native(String key) {
        super(key);
    }
}
