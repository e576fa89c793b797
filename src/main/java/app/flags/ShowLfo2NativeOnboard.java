/*
 * Declares one shared BoolSetting under key "show_lfo2_native_onboard", created once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class ShowLfo2NativeOnboard extends BoolSetting {
    public static final ShowLfo2NativeOnboard flag;

    public ShowLfo2NativeOnboard(String remoteKey) {
        super(remoteKey);
    }

    static {
        ShowLfo2NativeOnboard instance = new ShowLfo2NativeOnboard("show_lfo2_native_onboard");
        instance.value = true;
        flag = instance;
    }
}
