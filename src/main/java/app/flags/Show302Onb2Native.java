/*
 * Declares one shared BoolSetting under key "show_302_onb2_n_native", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show302Onb2Native extends BoolSetting {
    public static final Show302Onb2Native flag;

    public Show302Onb2Native(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show302Onb2Native instance = new Show302Onb2Native("show_302_onb2_n_native");
        instance.value = true;
        flag = instance;
    }
}
