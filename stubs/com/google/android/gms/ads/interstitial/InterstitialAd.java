package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

/** Stand-in for Google Mobile Ads (not served here): loads report no fill unless a test sets StandIn.fills. */
public abstract class InterstitialAd extends StandIn.FullScreen {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        StandIn.load(() -> callback.onAdLoaded(new InterstitialAd(adUnitId) { }), callback::onAdFailedToLoad);
    }
}
