/*
 * Declares one shared BoolSetting under key "enable_onb2_screen", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class EnableOnb2Screen extends BoolSetting {
    public static final EnableOnb2Screen flag;

    public EnableOnb2Screen(String remoteKey) {
        super(remoteKey);
    }

    static {
        EnableOnb2Screen instance = new EnableOnb2Screen("enable_onb2_screen");
        instance.value = true;
        flag = instance;
    }
}
