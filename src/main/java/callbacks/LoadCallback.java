/*
 * Receives the result of an interstitial load and stores it on the screen that asked: kind 5 means
 * the target is a SplashScreenActivity, and any other kind means a WelcomeActivity.
 */
package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ss.gallerylock.vault.hidephoto.SplashScreenActivity;
import com.ss.gallerylock.vault.hidephoto.WelcomeActivity;

import helpers.AdHelper;

/** Keeps the old start's interstitial: kind 5 for the splash, 8 for the welcome screen. */
public final class LoadCallback extends InterstitialAdLoadCallback {
    public final Object target;
    public final int kind;

    public LoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // The full-screen callback gets the same target and kind, and it is attached before the ad
        // is stored.
        interstitialAd.setFullScreenContentCallback(new AdHelper(this.target, this.kind));
        if (this.kind == 5) {
            ((SplashScreenActivity) this.target).mInterstitialAd = interstitialAd;
        } else {
            ((WelcomeActivity) this.target).mInterstitialAd = interstitialAd;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // A failed load leaves the field null, replacing any ad stored earlier.
        if (this.kind == 5) {
            ((SplashScreenActivity) this.target).mInterstitialAd = null;
        } else {
            ((WelcomeActivity) this.target).mInterstitialAd = null;
        }
    }
}
