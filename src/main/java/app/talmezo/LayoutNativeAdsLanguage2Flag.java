/*
 * LayoutSetting subclass whose DEFAULT instance pairs key "layout_native_ads_language_2" with
 * Layout.LAYOUT_1; Template2LayoutFlag.getLayoutVariant reads this key and falls back to this
 * value.
 */
package app.talmezo;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage2Flag extends LayoutSetting {
    public static final LayoutNativeAdsLanguage2Flag DEFAULT;

    public LayoutNativeAdsLanguage2Flag(final String key) {
        super(key);
    }

    static {
        Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsLanguage2Flag flag = new LayoutNativeAdsLanguage2Flag("layout_native_ads_language_2");
        flag.value = layout;
        DEFAULT = flag;
    }
}
