/*
 * Declares one shared BoolSetting under key "enable_onb1_screen", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class EnableOnb1Screen extends BoolSetting {
    public static final EnableOnb1Screen flag;

    public EnableOnb1Screen(String remoteKey) {
        super(remoteKey);
    }

    static {
        EnableOnb1Screen instance = new EnableOnb1Screen("enable_onb1_screen");
        instance.value = true;
        flag = instance;
    }
}
