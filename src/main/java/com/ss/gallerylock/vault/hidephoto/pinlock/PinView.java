/*
 * Composite lock screen view that inflates pin_view_layout with a PIN entry view and a keypad,
 * links the keypad to the entry view, and can fill an ad template with a native ad. Callers choose
 * a mode with setModeSetup or setModeAuthenticate, which set the entry view's mode and register
 * the matching listener on it. setMessage and clearPin also forward to the entry view. The ad
 * loads only if consent allows ad requests and the Firebase Remote Config flag "native_lock" is
 * true; in every other case the placeholder is hidden.
 */
package com.ss.gallerylock.vault.hidephoto.pinlock;

import app.vault.ConsentManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import com.ss.gallerylock.vault.hidephoto.R;

public class PinView extends LinearLayout {

    private PinKeyboardView GpinKeyboardView;
    private PinEntryView GpinEntryView;
    /**
     * Native ad template, made visible only once an ad has loaded.
     */
    private TemplateView template;
    /**
     * Placeholder area for the ad; it is hidden when the ad loads, when loading fails, or when no
     * ad is requested.
     */
    private LinearLayout ad_view_placeholder;



    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void clearPin() {
        GpinEntryView.unsetAllPins();
    }

    private void init() {
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = View.inflate(getContext(), R.layout.pin_view_layout, null);

        GpinEntryView = (PinEntryView) view.findViewById(R.id.pinEntryView);
        GpinKeyboardView = (PinKeyboardView) view.findViewById(R.id.padView);
        // Without this link, keypad presses would reach no entry view and would only vibrate.
        GpinKeyboardView.setGpinEntryView(GpinEntryView);
        ad_view_placeholder = view.findViewById(R.id.ad_view_placeholder);
        template = view.findViewById(R.id.my_template);
        addView(view, layoutParams);

        // Two gates: consent comes first, then the remote flag. Failing either one hides the
        // placeholder without a request.
        if (ConsentManager.getInstance(getContext()).consentInformation.canRequestAds()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("native_lock")) {
                loadNative();
            } else {
                ad_view_placeholder.setVisibility(GONE);
            }
        } else {
            ad_view_placeholder.setVisibility(GONE);
        }
    }

    public void loadNative() {
        // Requests one native ad. On success the placeholder is replaced by the template, which is
        // styled with a black_alpha main background. On failure only the placeholder is hidden and
        // the template is left as is.
        AdLoader adLoader = new AdLoader.Builder(getContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        ad_view_placeholder.setVisibility(GONE);
                        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.black_alpha));
                        NativeTemplateStyle templateStyle = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(colorDrawable)
                                .build();
                        template.setVisibility(VISIBLE);
                        template.setStyles(templateStyle);
                        template.setNativeAd(nativeAd);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        ad_view_placeholder.setVisibility(GONE);
                    }
                }).build();
        // The request uses a default AdRequest with no extra options; its result arrives later
        // through the callbacks above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void setMessage(String message) {
        GpinEntryView.setMsg(message);
    }

    /**
     * Switches the entry view into setup mode and registers the listener that receives the setup
     * callbacks.
     */
    public void setModeSetup(PinEntrySetupListener listener) {
        GpinEntryView.setModeSetup();
        GpinEntryView.setGsetupListener(listener);

    }

    /**
     * Switches the entry view into authentication mode and registers the listener that receives
     * the correct or wrong result.
     */
    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        GpinEntryView.setModeAuthenticate();
        GpinEntryView.setupAuthenticationListener(listener);

    }


}
