/*
 * Declares one shared BoolSetting under key "splash_banner_change", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class SplashBannerChange extends BoolSetting {
    public static final SplashBannerChange flag;

    public SplashBannerChange(String remoteKey) {
        super(remoteKey);
    }

    static {
        SplashBannerChange instance = new SplashBannerChange("splash_banner_change");
        instance.value = true;
        flag = instance;
    }
}
