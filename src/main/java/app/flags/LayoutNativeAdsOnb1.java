/*
 * Declares one shared LayoutSetting under key "layout_native_ads_onb1", created once in the static
 * initializer with its value field set to Layout.LAYOUT_1.
 */
package app.flags;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb1 extends LayoutSetting {
    public static final LayoutNativeAdsOnb1 flag;

    public LayoutNativeAdsOnb1(String remoteKey) {
        super(remoteKey);
    }

    static {
        LayoutNativeAdsOnb1 instance = new LayoutNativeAdsOnb1("layout_native_ads_onb1");
        instance.value = Layout.LAYOUT_1;
        flag = instance;
    }
}
