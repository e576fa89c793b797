/*
 * Declares one shared BoolSetting under key "enable_all_ads", built once in the static initializer
 * with value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class EnableAllAds extends BoolSetting {
    public static final EnableAllAds flag;

    public EnableAllAds(String remoteKey) {
        super(remoteKey);
    }

    static {
        EnableAllAds instance = new EnableAllAds("enable_all_ads");
        instance.value = true;
        flag = instance;
    }
}
