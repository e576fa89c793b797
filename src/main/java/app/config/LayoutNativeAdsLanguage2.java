/*
 * Layout setting under key "layout_native_ads_language_2", defaulting to Layout.LAYOUT_1, which
 * RemoteFirstOpenConfig also uses as its fallback.
 */
package app.config;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage2 extends LayoutSetting {

    public static final LayoutNativeAdsLanguage2 instance = new LayoutNativeAdsLanguage2("layout_native_ads_language_2");

    static {
        instance.value = Layout.LAYOUT_1;
    }

    public LayoutNativeAdsLanguage2(String key) {
        super(key);
    }
}
