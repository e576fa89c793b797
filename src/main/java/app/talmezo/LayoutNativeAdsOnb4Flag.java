/*
 * LayoutSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "layout_native_ads_onb4" with Layout.LAYOUT_1.
 */
package app.talmezo;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb4Flag extends LayoutSetting {
    public static final LayoutNativeAdsOnb4Flag DEFAULT;

    public LayoutNativeAdsOnb4Flag(final String key) {
        super(key);
    }

    static {
        Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb4Flag flag = new LayoutNativeAdsOnb4Flag("layout_native_ads_onb4");
        flag.value = layout;
        DEFAULT = flag;
    }
}
