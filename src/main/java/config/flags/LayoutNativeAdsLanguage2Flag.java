/*
 * Holds one shared layout setting keyed "layout_native_ads_language_2", whose value starts as
 * Layout.LAYOUT_1.
 */
package config.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage2Flag extends LayoutSetting {

    public static final LayoutNativeAdsLanguage2Flag INSTANCE;

    static {
        final Layout layout = Layout.LAYOUT_1;
        LayoutNativeAdsLanguage2Flag flag = new LayoutNativeAdsLanguage2Flag("layout_native_ads_language_2");
        // RemoteLayoutStore.loadLayout reads this instance's key and falls back to this value when
        // reading fails.
        flag.value = layout;
        INSTANCE = flag;
    }

    public LayoutNativeAdsLanguage2Flag(String key) {
        super(key);
    }
}
