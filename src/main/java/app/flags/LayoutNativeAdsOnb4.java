/*
 * Declares one shared LayoutSetting under key "layout_native_ads_onb4", created once in the static
 * initializer with its value field set to Layout.LAYOUT_1.
 */
package app.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb4 extends LayoutSetting {
    public static final LayoutNativeAdsOnb4 flag;

    public LayoutNativeAdsOnb4(String remoteKey) {
        super(remoteKey);
    }

    static {
        LayoutNativeAdsOnb4 instance = new LayoutNativeAdsOnb4("layout_native_ads_onb4");
        instance.value = Layout.LAYOUT_1;
        flag = instance;
    }
}
