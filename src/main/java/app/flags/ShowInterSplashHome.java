/*
 * Declares one shared BoolSetting under key "show_inter_splash_home", created once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class ShowInterSplashHome extends BoolSetting {
    public static final ShowInterSplashHome flag;

    public ShowInterSplashHome(String remoteKey) {
        super(remoteKey);
    }

    static {
        ShowInterSplashHome instance = new ShowInterSplashHome("show_inter_splash_home");
        instance.value = true;
        flag = instance;
    }
}
