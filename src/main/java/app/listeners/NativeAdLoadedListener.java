/*
 * Shows a loaded native ad in the video picker. The adLayout view is hidden, and the template view
 * takes its place, styled with a solid background color from resources before the ad is bound.
 */
package app.listeners;

import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final VideoPickerActivity activity;



    public NativeAdLoadedListener(VideoPickerActivity videoPickerActivity) {
        this.activity = videoPickerActivity;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        VideoPickerActivity videoPickerActivity = this.activity;
        // Hides the same adLayout field that AdListenerForwarder kind 0 hides when a banner fails
        // to load.
        videoPickerActivity.adLayout.setVisibility(8);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(videoPickerActivity, 2131099726));
        NativeTemplateStyle templateStyle = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
        TemplateView templateView = (TemplateView) videoPickerActivity.findViewById(2131362735);
        // Visibility 0 is VISIBLE. The style is applied before setNativeAd binds the ad.
        templateView.setVisibility(0);
        templateView.setStyles(templateStyle);
        templateView.setNativeAd(nativeAd);
    }
}
