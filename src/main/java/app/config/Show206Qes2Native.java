/*
 * Boolean setting under key "show_206_qes2_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show206Qes2Native extends BoolSetting {

    public static final Show206Qes2Native instance = new Show206Qes2Native("show_206_qes2_n_native");

    static {
        instance.value = true;
    }

    public Show206Qes2Native(String key) {
        super(key);
    }
}
