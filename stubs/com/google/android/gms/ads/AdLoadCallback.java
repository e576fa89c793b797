package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here). */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
