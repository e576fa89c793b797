/*
 * Declares one shared LayoutSetting under key "layout_native_ads_language_2", created once in the
 * static initializer with its value field set to Layout.LAYOUT_1.
 */
package app.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsLanguage2 extends LayoutSetting {
    public static final LayoutNativeAdsLanguage2 flag;

    public LayoutNativeAdsLanguage2(String remoteKey) {
        super(remoteKey);
    }

    static {
        LayoutNativeAdsLanguage2 instance = new LayoutNativeAdsLanguage2("layout_native_ads_language_2");
        instance.value = Layout.LAYOUT_1;
        flag = instance;
    }
}
