/*
 * Holds one shared layout setting keyed "layout_native_ads_onb4", with Layout.LAYOUT_1 assigned as
 * its value in the static initializer before INSTANCE is exposed.
 */
package config.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb4Flag extends LayoutSetting {

    public static final LayoutNativeAdsOnb4Flag INSTANCE;

    static {
        final Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb4Flag flag = new LayoutNativeAdsOnb4Flag("layout_native_ads_onb4");
        flag.value = layout;
        INSTANCE = flag;
    }

    public LayoutNativeAdsOnb4Flag(String key) {
        super(key);
    }
}
