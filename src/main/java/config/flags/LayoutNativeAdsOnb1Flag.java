/*
 * Holds one shared layout setting keyed "layout_native_ads_onb1", with Layout.LAYOUT_1 assigned as
 * its value in the static initializer before INSTANCE is exposed.
 */
package config.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb1Flag extends LayoutSetting {

    public static final LayoutNativeAdsOnb1Flag INSTANCE;

    static {
        final Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb1Flag flag = new LayoutNativeAdsOnb1Flag("layout_native_ads_onb1");
        flag.value = layout;
        INSTANCE = flag;
    }

    public LayoutNativeAdsOnb1Flag(String key) {
        super(key);
    }
}
