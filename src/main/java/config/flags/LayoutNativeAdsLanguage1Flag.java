/*
 * Holds one shared layout setting keyed "layout_native_ads_language_1", with Layout.LAYOUT_1
 * assigned as its value in the static initializer before INSTANCE is exposed.
 */
package config.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage1Flag extends LayoutSetting {

    public static final LayoutNativeAdsLanguage1Flag INSTANCE;

    static {
        final Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsLanguage1Flag flag = new LayoutNativeAdsLanguage1Flag("layout_native_ads_language_1");
        flag.value = layout;
        INSTANCE = flag;
    }

    public LayoutNativeAdsLanguage1Flag(String key) {
        super(key);
    }
}
