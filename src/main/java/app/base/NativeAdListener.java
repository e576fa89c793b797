/*
 * When an ad loads, this listener finds the TemplateView inside the activity's native-ad frame,
 * makes it visible, gives it a background from the black_alpha color and hands it the ad to
 * render.
 */
package app.base;

import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.R;

/**
 * Shows the main screen's native ad in the template inside its native-ad frame.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // The color comes from the activity, so it follows the app's resources and theme.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.black_alpha));
        TemplateView templateView = activity.nativeAdFrame.findViewById(R.id.my_template);
        // 0 is View.VISIBLE.
        templateView.setVisibility(0);
        templateView.setStyles(new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build());
        templateView.setNativeAd(nativeAd);
    }
}
