/*
 * Boolean setting under key "show_205_qes1_n_native"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class Show205Qes1Native extends BoolSetting {

    public static final Show205Qes1Native instance = new Show205Qes1Native("show_205_qes1_n_native");

    static {
        instance.value = true;
    }

    public Show205Qes1Native(String key) {
        super(key);
    }
}
