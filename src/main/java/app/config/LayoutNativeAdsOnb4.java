/*
 * Layout setting under key "layout_native_ads_onb4", whose default is set to Layout.LAYOUT_1 once
 * the instance exists.
 */
package app.config;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb4 extends LayoutSetting {

    public static final LayoutNativeAdsOnb4 instance = new LayoutNativeAdsOnb4("layout_native_ads_onb4");

    static {
        instance.value = Layout.LAYOUT_1;
    }

    public LayoutNativeAdsOnb4(String key) {
        super(key);
    }
}
