/*
 * LayoutSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "layout_native_ads_onb2" with Layout.LAYOUT_1.
 */
package app.talmezo;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb2Flag extends LayoutSetting {
    public static final LayoutNativeAdsOnb2Flag DEFAULT;

    public LayoutNativeAdsOnb2Flag(final String key) {
        super(key);
    }

    static {
        Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb2Flag flag = new LayoutNativeAdsOnb2Flag("layout_native_ads_onb2");
        flag.value = layout;
        DEFAULT = flag;
    }
}
