package app.appopen;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.MultiCallback;

import java.util.Date;

/**
 * The answer to one app-open request: a loaded ad fills the splash or the normal slot with its load
 * time and reports its paid events; either way loadingAd is cleared so the next fetch can run.
 */
public final class ResumeAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;
    public final boolean isSplash;

    public ResumeAdLoadCallback(AppOpenManager manager, boolean isSplash) {
        this.manager = manager;
        this.isSplash = isSplash;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        // Cleared first on both paths; otherwise no later fetch could start.
        manager.loadingAd = false;
        if (isSplash) {
            manager.splashAd = ad;
            // The load time is taken when this callback arrives, not when the request was sent.
            manager.splashLoadTime = new Date().getTime();
            // The splash ad gets the splash holder and kind 12. The normal ad gets the base holder
            // and kind 13.
            ad.setOnPaidEventListener(new MultiCallback(12, new AppOpenAdHolderAlt(manager, true), ad));
        } else {
            manager.normalAd = ad;
            manager.normalLoadTime = new Date().getTime();
            ad.setOnPaidEventListener(new MultiCallback(13, new AppOpenAdHolder(manager, false), ad));
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {
        // A failure leaves the previous splash or normal ad and its load time untouched.
        manager.loadingAd = false;
        Log.d(AppOpenManager.TAG, "onAdFailedToLoad: " + error.getMessage());
    }
}
