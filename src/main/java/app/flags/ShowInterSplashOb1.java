/*
 * Declares one shared BoolSetting under key "show_inter_splash_ob1", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class ShowInterSplashOb1 extends BoolSetting {
    public static final ShowInterSplashOb1 flag;

    public ShowInterSplashOb1(String remoteKey) {
        super(remoteKey);
    }

    static {
        ShowInterSplashOb1 instance = new ShowInterSplashOb1("show_inter_splash_ob1");
        instance.value = true;
        flag = instance;
    }
}
