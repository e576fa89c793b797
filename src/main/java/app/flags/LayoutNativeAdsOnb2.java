/*
 * Declares one shared LayoutSetting under key "layout_native_ads_onb2", created once in the static
 * initializer with its value field set to Layout.LAYOUT_1.
 */
package app.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb2 extends LayoutSetting {
    public static final LayoutNativeAdsOnb2 flag;

    public LayoutNativeAdsOnb2(String remoteKey) {
        super(remoteKey);
    }

    static {
        LayoutNativeAdsOnb2 instance = new LayoutNativeAdsOnb2("layout_native_ads_onb2");
        instance.value = Layout.LAYOUT_1;
        flag = instance;
    }
}
