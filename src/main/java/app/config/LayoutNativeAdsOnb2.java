/*
 * Layout setting under key "layout_native_ads_onb2", whose default is set to Layout.LAYOUT_1 once
 * the instance exists.
 */
package app.config;

import app.layout.Layout;
import app.layout.LayoutSetting;

public final class LayoutNativeAdsOnb2 extends LayoutSetting {

    public static final LayoutNativeAdsOnb2 instance = new LayoutNativeAdsOnb2("layout_native_ads_onb2");

    static {
        instance.value = Layout.LAYOUT_1;
    }

    public LayoutNativeAdsOnb2(String key) {
        super(key);
    }
}
