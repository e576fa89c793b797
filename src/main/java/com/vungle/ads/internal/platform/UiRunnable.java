package com.vungle.ads.internal.platform;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.helper.AdRevenueTracker;

/**
 * The app's own runnables that R8 filed under this package, picked by kind. Kind 10 runs on the UI
 * thread once an app-open ad shows and logs its impression.
 */
public final class UiRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object ad;

    public UiRunnable(int kind, Object owner, Object ad) {
        this.kind = kind;
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                AdRevenueTracker.logImpression((Activity) owner, 5, ((AppOpenAd) ad).getAdUnitId());
        }
    }
}
