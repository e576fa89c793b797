/*
 * Holds one shared layout setting keyed "layout_native_ads_onb2", with Layout.LAYOUT_1 assigned as
 * its value in the static initializer before INSTANCE is exposed.
 */
package config.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb2Flag extends LayoutSetting {

    public static final LayoutNativeAdsOnb2Flag INSTANCE;

    static {
        final Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb2Flag flag = new LayoutNativeAdsOnb2Flag("layout_native_ads_onb2");
        flag.value = layout;
        INSTANCE = flag;
    }

    public LayoutNativeAdsOnb2Flag(String key) {
        super(key);
    }
}
