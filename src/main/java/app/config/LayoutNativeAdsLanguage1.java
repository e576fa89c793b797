/*
 * Layout setting under key "layout_native_ads_language_1", defaulting to Layout.LAYOUT_1, which
 * RemoteFirstOpenConfig also uses as its fallback.
 */
package app.config;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage1 extends LayoutSetting {

    public static final LayoutNativeAdsLanguage1 instance = new LayoutNativeAdsLanguage1("layout_native_ads_language_1");

    static {
        instance.value = Layout.LAYOUT_1;
    }

    public LayoutNativeAdsLanguage1(String key) {
        super(key);
    }
}
