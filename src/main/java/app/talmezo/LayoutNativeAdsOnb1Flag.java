/*
 * LayoutSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "layout_native_ads_onb1" with Layout.LAYOUT_1.
 */
package app.talmezo;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb1Flag extends LayoutSetting {
    public static final LayoutNativeAdsOnb1Flag DEFAULT;

    public LayoutNativeAdsOnb1Flag(final String key) {
        super(key);
    }

    static {
        Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsOnb1Flag flag = new LayoutNativeAdsOnb1Flag("layout_native_ads_onb1");
        flag.value = layout;
        DEFAULT = flag;
    }
}
