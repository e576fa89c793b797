/*
 * Handles the full-screen events of one of AppOpenManager's three resume ads, chosen by
 * callbackType: 0 for highFloorAd, 1 for mediumAd, and any other value for normalAd. Each event
 * works on the matching AppOpenManager field and on the shared static adShowing flag. When an ad
 * is shown or fails to show, its slot is cleared, so the manager's availability checks then treat
 * it as empty. Clicks go to AdRevenueTracker, a failed show asks the manager for a new ad through
 * fetchAd(false), and a dismissal closes the manager's loading dialog.
 */
package app.appopen;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.vungle.ads.internal.platform.UiRunnable;

import app.helper.AdRevenueTracker;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    /**
     * Fixed at construction; showAdIfAvailable passes 0, 1 or 2 according to the slot whose ad it
     * is about to show.
     */
    public final int callbackType;
    public final AppOpenManager appOpenManager;

    public AppOpenFullScreenCallback(AppOpenManager appOpenManager, int callbackType) {
        this.callbackType = callbackType;
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdClicked() {
        // Only the default branch passes resumeAdUnitId to the tracker; branches 0 and 1 pass null
        // as the unit id.
        switch (callbackType) {
            case 0:
                super.onAdClicked();
                // onActivityDestroyed nulls currentActivity, so a click that arrives while no
                // activity is recorded is not tracked.
                if (appOpenManager.currentActivity != null) {
                    AdRevenueTracker.trackAdClick(appOpenManager.currentActivity, null);
                }
                return;
            case 1:
                super.onAdClicked();
                if (appOpenManager.currentActivity != null) {
                    AdRevenueTracker.trackAdClick(appOpenManager.currentActivity, null);
                }
                return;
            default:
                super.onAdClicked();
                if (appOpenManager.currentActivity != null) {
                    AdRevenueTracker.trackAdClick(appOpenManager.currentActivity, appOpenManager.resumeAdUnitId);
                }
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (callbackType) {
            case 0:
                // Clearing the slot makes its availability check false, so the next
                // showAdIfAvailable moves on to the next non-null slot or fetches a new ad.
                appOpenManager.highFloorAd = null;
                // adShowing is static and shared by all slots, and fetchAd only sends requests
                // while it is false, so resetting it here allows loading again.
                AppOpenManager.adShowing = false;
                appOpenManager.dismissLoadingDialog();
                return;
            case 1:
                appOpenManager.mediumAd = null;
                AppOpenManager.adShowing = false;
                appOpenManager.dismissLoadingDialog();
                return;
            default:
                appOpenManager.normalAd = null;
                AppOpenManager.adShowing = false;
                appOpenManager.dismissLoadingDialog();
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        switch (callbackType) {
            case 0: {
                Log.e(AppOpenManager.TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                Activity activity = appOpenManager.currentActivity;
                // The dialog is only touched while its activity is alive, and a failing dismiss is
                // printed and swallowed, so the slot is still cleared and a new load is still
                // requested.
                if (activity != null && !activity.isDestroyed()) {
                    Dialog dialog = appOpenManager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Log.d(AppOpenManager.TAG, "dismiss dialog loading ad open: ");
                        try {
                            appOpenManager.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                appOpenManager.highFloorAd = null;
                AppOpenManager.adShowing = false;
                // fetchAd returns early if every slot is already fresh, and it sends a request
                // only when loadingAd is false.
                appOpenManager.fetchAd(false);
                return;
            }
            case 1: {
                Log.e(AppOpenManager.TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                Activity activity = appOpenManager.currentActivity;
                if (activity != null && !activity.isDestroyed()) {
                    Dialog dialog = appOpenManager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Log.d(AppOpenManager.TAG, "dismiss dialog loading ad open: ");
                        try {
                            appOpenManager.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                appOpenManager.mediumAd = null;
                AppOpenManager.adShowing = false;
                appOpenManager.fetchAd(false);
                return;
            }
            default: {
                Log.e(AppOpenManager.TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                Activity activity = appOpenManager.currentActivity;
                if (activity != null && !activity.isDestroyed()) {
                    Dialog dialog = appOpenManager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        Log.d(AppOpenManager.TAG, "dismiss dialog loading ad open: ");
                        try {
                            appOpenManager.loadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                appOpenManager.normalAd = null;
                AppOpenManager.adShowing = false;
                appOpenManager.fetchAd(false);
                return;
            }
        }
    }

    @Override
    public void onAdImpression() {
        // All three branches only call the base implementation, so impressions are not tracked
        // here.
        switch (callbackType) {
            case 0:
                super.onAdImpression();
                return;
            case 1:
                super.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (callbackType) {
            case 0:
                // The runnable gets the ad object before the slot is nulled two lines later, so it
                // receives the ad that has just gone on screen.
                appOpenManager.currentActivity.runOnUiThread(new UiRunnable(10, appOpenManager.currentActivity, appOpenManager.highFloorAd));
                // While this is true, fetchAd sends no request and showAdIfAvailable only calls
                // fetchAd. It stays true until the dismissal or failure callback resets it.
                AppOpenManager.adShowing = true;
                appOpenManager.highFloorAd = null;
                Log.d(AppOpenManager.TAG, "onAdShowedFullScreenContent: High Floor");
                return;
            case 1:
                appOpenManager.currentActivity.runOnUiThread(new UiRunnable(10, appOpenManager.currentActivity, appOpenManager.mediumAd));
                AppOpenManager.adShowing = true;
                appOpenManager.mediumAd = null;
                Log.d(AppOpenManager.TAG, "onAdShowedFullScreenContent: Medium");
                return;
            default:
                appOpenManager.currentActivity.runOnUiThread(new UiRunnable(10, appOpenManager.currentActivity, appOpenManager.normalAd));
                AppOpenManager.adShowing = true;
                appOpenManager.normalAd = null;
                Log.d(AppOpenManager.TAG, "onAdShowedFullScreenContent: Normal");
                return;
        }
    }
}
