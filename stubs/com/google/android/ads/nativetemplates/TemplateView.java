package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for Google's native-templates module (not a served package): shows the ad's headline. */
public class TemplateView extends FrameLayout {
    private NativeTemplateStyle styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the main background is applied, unlike the real template, which also styles text and
     * buttons.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
        if (styles.getMainBackgroundColor() != null) setBackground(styles.getMainBackgroundColor());
    }

    public void setNativeAd(NativeAd ad) {
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setText(ad.getHeadline());
        addView(headline);
    }

    public void destroyNativeAd() {
        removeAllViews();
    }
}
