/*
 * Declares one shared LayoutSetting under key "layout_native_ads_language_1", created once in the
 * static initializer with its value field set to Layout.LAYOUT_1.
 */
package app.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage1 extends LayoutSetting {
    public static final LayoutNativeAdsLanguage1 flag;

    public LayoutNativeAdsLanguage1(String remoteKey) {
        super(remoteKey);
    }

    static {
        LayoutNativeAdsLanguage1 instance = new LayoutNativeAdsLanguage1("layout_native_ads_language_1");
        instance.value = Layout.LAYOUT_1;
        flag = instance;
    }
}
