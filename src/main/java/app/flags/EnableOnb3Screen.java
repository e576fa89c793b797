/*
 * Declares one shared BoolSetting under key "enable_onb3_screen", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class EnableOnb3Screen extends BoolSetting {
    public static final EnableOnb3Screen flag;

    public EnableOnb3Screen(String remoteKey) {
        super(remoteKey);
    }

    static {
        EnableOnb3Screen instance = new EnableOnb3Screen("enable_onb3_screen");
        instance.value = true;
        flag = instance;
    }
}
