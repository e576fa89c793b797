/*
 * Declares one shared StringSetting under key "splash_inter_n_id", built once in the static
 * initializer with value set to an empty string.
 */
package app.flags;

import app.layout.StringSetting;

public final class SplashInterAdId extends StringSetting {
    public static final SplashInterAdId flag;

    public SplashInterAdId(String remoteKey) {
        super(remoteKey);
    }

    static {
        SplashInterAdId instance = new SplashInterAdId("splash_inter_n_id");
        instance.value = "";
        flag = instance;
    }
}
