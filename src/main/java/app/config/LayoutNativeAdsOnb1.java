/*
 * Layout setting under key "layout_native_ads_onb1", whose default is set to Layout.LAYOUT_1 once
 * the instance exists.
 */
package app.config;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb1 extends LayoutSetting {

    public static final LayoutNativeAdsOnb1 instance = new LayoutNativeAdsOnb1("layout_native_ads_onb1");

    static {
        instance.value = Layout.LAYOUT_1;
    }

    public LayoutNativeAdsOnb1(String key) {
        super(key);
    }
}
