/*
 * Declares one shared StringSetting under key "splash_inter_high_n_id", created once in the static
 * initializer with value set to an empty string.
 */
package app.flags;

import app.layout.StringSetting;

public final class SplashInterHighAdId extends StringSetting {
    public static final SplashInterHighAdId flag;

    public SplashInterHighAdId(String remoteKey) {
        super(remoteKey);
    }

    static {
        SplashInterHighAdId instance = new SplashInterHighAdId("splash_inter_high_n_id");
        instance.value = "";
        flag = instance;
    }
}
