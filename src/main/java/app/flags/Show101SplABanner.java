/*
 * Declares one shared BoolSetting under key "show_101_spl_a_banner", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show101SplABanner extends BoolSetting {
    public static final Show101SplABanner flag;

    public Show101SplABanner(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show101SplABanner instance = new Show101SplABanner("show_101_spl_a_banner");
        instance.value = true;
        flag = instance;
    }
}
