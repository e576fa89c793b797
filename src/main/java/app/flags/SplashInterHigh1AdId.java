/*
 * Declares one shared StringSetting under key "splash_inter_high1_n_id", created once in the
 * static initializer with value set to an empty string.
 */
package app.flags;

import app.layout.StringSetting;

public final class SplashInterHigh1AdId extends StringSetting {
    public static final SplashInterHigh1AdId flag;

    public SplashInterHigh1AdId(String remoteKey) {
        super(remoteKey);
    }

    static {
        SplashInterHigh1AdId instance = new SplashInterHigh1AdId("splash_inter_high1_n_id");
        instance.value = "";
        flag = instance;
    }
}
