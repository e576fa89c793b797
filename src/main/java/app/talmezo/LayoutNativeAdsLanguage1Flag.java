/*
 * LayoutSetting subclass whose DEFAULT instance, created in the static initializer, pairs key
 * "layout_native_ads_language_1" with Layout.LAYOUT_1; the value is assigned after construction.
 */
package app.talmezo;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage1Flag extends LayoutSetting {
    public static final LayoutNativeAdsLanguage1Flag DEFAULT;

    public LayoutNativeAdsLanguage1Flag(final String key) {
        super(key);
    }

    static {
        Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsLanguage1Flag flag = new LayoutNativeAdsLanguage1Flag("layout_native_ads_language_1");
        flag.value = layout;
        DEFAULT = flag;
    }
}
