package com.vungle.ads.internal.platform;

import android.app.Activity;

import android.view.View;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads2.LoadSuccess;
import app.banner.BannerAdController;
import app.helper.AdRevenueTracker;

/**
 * The app's own runnables that R8 filed under this package, picked by kind. Kind 10 runs on the UI
 * thread once an app-open ad shows and logs its impression; kind 25 runs once a banner is put into
 * its slot, shows the slot in place of the shimmer and logs the impression.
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
            case 25: {
                // owner must be a BannerAdController and ad a LoadSuccess here. Either view may be
                // null, and without a container no impression is logged.
                BannerAdController controller = (BannerAdController) owner;
                if (controller.getShimmer() != null) controller.getShimmer().setVisibility(View.GONE);
                if (controller.getContainerLayout() != null) {
                    controller.getContainerLayout().setVisibility(View.VISIBLE);
                    AdRevenueTracker.logImpression(controller.getContainerLayout().getContext(), 1, ((LoadSuccess) ad).getAd().getAdUnitId());
                }
                return;
            }
            // Every kind except 25 lands here, so owner must be an Activity and ad an AppOpenAd,
            // or the casts throw ClassCastException.
            default:
                AdRevenueTracker.logImpression((Activity) owner, 5, ((AppOpenAd) ad).getAdUnitId());
        }
    }
}
