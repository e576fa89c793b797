/*
 * Immutable value holder grouping four ad settings: two lists of strings and two AdConfigList
 * values. Its toString, hashCode and equals work on those fields plus one fixed integer constant
 * that is the same for every instance. Because that constant never varies, two instances are equal
 * exactly when all four fields are equal. Every field of this instance is dereferenced in hashCode
 * and equals, so none may be null.
 */
package app.config2;

import java.util.List;

public final /* data */ class AdUnitSet {
    public final List<String> banner;
    public final AdConfigList nativeAdConfig;
    public final List<String> interstitialAd;
    public final AdConfigList nativeAdFullScreenConfig;

    public AdUnitSet(
            List<String> banner,
            AdConfigList nativeAdConfig,
            List<String> interstitialAd,
            AdConfigList nativeAdFullScreenConfig) {
        this.banner = banner;
        this.nativeAdConfig = nativeAdConfig;
        this.interstitialAd = interstitialAd;
        this.nativeAdFullScreenConfig = nativeAdFullScreenConfig;
    }

    @Override
    public final String toString() {
        // The trailing constant is printed under the layoutNativeFullScreen label although no
        // field holds it.
        return "SplashConfig(banner="
                + this.banner
                + ", nativeAdConfig="
                + this.nativeAdConfig
                + ", interstitialAd="
                + this.interstitialAd
                + ", nativeAdFullScreenConfig="
                + this.nativeAdFullScreenConfig
                + ", layoutNativeFullScreen="
                + String.valueOf(Integer.valueOf(2131558466))
                + ")";
    }

    @Override
    public final int hashCode() {
        // Folds fields in declaration order as ((((banner*31 + nativeAdConfig)*31 +
        // interstitialAd)*31 + nativeAdFullScreenConfig)*31 + constant), where Integer.hashCode
        // returns the value itself; int overflow simply wraps.
        int result = this.banner.hashCode() * 31;
        int result1 = (this.nativeAdConfig.hashCode() + result) * 31;
        int result2 = (this.interstitialAd.hashCode() + result1) * 31;
        int result3 = (this.nativeAdFullScreenConfig.hashCode() + result2) * 31;
        return Integer.valueOf(2131558466).hashCode() + result3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdUnitSet)) {
            return false;
        }
        if (!this.banner.equals(((AdUnitSet) other).banner)) {
            return false;
        }
        if (!this.nativeAdConfig.equals(((AdUnitSet) other).nativeAdConfig)) {
            return false;
        }
        if (!this.interstitialAd.equals(((AdUnitSet) other).interstitialAd)) {
            return false;
        }
        if (!this.nativeAdFullScreenConfig.equals(
                ((AdUnitSet) other).nativeAdFullScreenConfig)) {
            return false;
        }
        if (!Integer.valueOf(2131558466).equals(2131558466)) {
            return false;
        }
        return true;
    }
}
