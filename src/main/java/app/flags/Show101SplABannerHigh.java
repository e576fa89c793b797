/*
 * Declares one shared BoolSetting under key "show_101_spl_a_banner_high", created once in the
 * static initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class Show101SplABannerHigh extends BoolSetting {
    public static final Show101SplABannerHigh flag;

    public Show101SplABannerHigh(String remoteKey) {
        super(remoteKey);
    }

    static {
        Show101SplABannerHigh instance = new Show101SplABannerHigh("show_101_spl_a_banner_high");
        instance.value = true;
        flag = instance;
    }
}
