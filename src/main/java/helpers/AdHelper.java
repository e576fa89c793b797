package helpers;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ss.gallerylock.vault.hidephoto.SplashScreenActivity;
import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

import tasks.ActionRunnable;

/**
 * The old start's interstitial callback (kind 5 the splash, 8 the welcome screen): once the ad is
 * gone, closed or not shown, the step that showed it runs again and goes on.
 */
public final class AdHelper extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public AdHelper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5 means the splash screen, and any other kind is treated as the welcome screen. The ad
     * is cleared before the step runs again, so it is not shown twice.
     */
    private void goOn() {
        if (this.kind == 5) {
            ((SplashScreenActivity) this.target).mInterstitialAd = null;
            new ActionRunnable(11, this.target).run();
        } else {
            ((WelcomeActivity) this.target).mInterstitialAd = null;
            new ActionRunnable(14, this.target).run();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // A dismissed ad and one that failed to show both continue the same way, so the flow never
        // waits on an ad.
        goOn();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show.");
        goOn();
    }
}
