/*
 * Decides, on each call, whether to show the holder's AdMob interstitial now or to move the flow
 * on through the callback's onNextAction. It checks the last-impression interval, the ad, the
 * purchase state, a per-ad-unit count and the process lifecycle, and it also rolls a 24-hour
 * window for those counts. When every check passes, it shows a non-cancelable loading dialog and
 * shows the ad 800 ms later. State is shared through the InterstitialPresenter singleton
 * (showCounter, loadingDialog) and three SharedPreferences files.
 */
package app.ads3;

import admob.FullScreenCallback;
import admob.InterstitialPresenter;

import ads.LifecycleListener;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.adholder.InterstitialHolder;
import app.core2.BillingManager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import loading.LoadingAdsDialog;

public final class ForceShowInterstitialAction implements Function0<Unit> {
    public final AppCompatActivity context;
    public final InterstitialHolder ad;
    public final InterstitialCallback callback;

    public ForceShowInterstitialAction(AppCompatActivity context, InterstitialHolder ad, InterstitialCallback callback) {
        this.context = context;
        this.ad = ad;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        AppCompatActivity activity = context;
        // Milliseconds since the stored last interstitial impression. With no stored time, the
        // default 0 makes this the whole current clock value.
        long lastImpressionTime = currentTimeMillis - activity.getSharedPreferences("elrino_ad_pref", 0).getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L);
        // The threshold is 0 * 1000 = 0, so this skip is taken only when the stored impression
        // time is later than the current clock.
        if (lastImpressionTime < 0 * 1000) {
            Log.i("PromoSdk", "forceShowInterstitial: ignore by interval impression interstitial time");
            callback.onNextAction();
            return Unit.INSTANCE;
        }
        InterstitialHolder ad = this.ad;
        if (ad == null || ad.interstitialAd == null) {
            Log.e("PromoSdk", "forceShowInterstitial: ApInterstitialAd is not ready");
            callback.onNextAction();
            return Unit.INSTANCE;
        }
        LifecycleListener showCallback = callback;
        InterstitialPresenter presenter = InterstitialPresenter.getInstance();
        InterstitialAd interstitialAd = ad.interstitialAd;
        // Preset to 3, so the increment below yields 4 and passes the i >= 3 check on this call.
        presenter.showCounter = 3;
        // The first show records the first-time mark and sets IS_FIRST_OPEN; from then on the per-unit
        // counts are cleared once 24 hours have passed since the mark.
        if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
            activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
            activity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply();
        } else if (System.currentTimeMillis() - activity.getSharedPreferences("setting_admod.pref", 0).getLong("KEY_FIRST_TIME", System.currentTimeMillis()) >= 86400000) {
            // The clear comes first and the new mark after, so the fresh KEY_FIRST_TIME survives
            // the clear.
            activity.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply();
            activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
        }
        if (BillingManager.getInstance().isPurchased) {
            showCallback.onNextAction();
        } else if (interstitialAd == null) {
            showCallback.onNextAction();
        } else {
            // The callback is attached before any show, so full-screen events reach the presenter
            // and showCallback.
            interstitialAd.setFullScreenContentCallback(new FullScreenCallback(presenter, showCallback, activity, interstitialAd));
            String adUnitId = interstitialAd.getAdUnitId();
            // Each ad unit id keys a count in setting_admod.pref. At 100 or more the ad is skipped
            // until the 24-hour clear above resets it.
            if (activity.getSharedPreferences("setting_admod.pref", 0).getInt(adUnitId, 0) >= 100) {
                showCallback.onNextAction();
            } else {
                int i = presenter.showCounter + 1;
                presenter.showCounter = i;
                if (i >= 3) {
                    // Show only while the lifecycle is at least RESUMED; otherwise the flow
                    // moves on without the ad and the counter resets.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        try {
                            Dialog dialog = presenter.loadingDialog;
                            // A dialog still showing from an earlier call is dismissed before a
                            // new one replaces it. A failed dismiss only prints its stack trace.
                            if (dialog != null && dialog.isShowing()) {
                                try {
                                    presenter.loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            presenter.loadingDialog = new LoadingAdsDialog(activity, 0);
                            presenter.loadingDialog.setCancelable(false);
                            try {
                                presenter.loadingDialog.show();
                            } catch (Exception e) {
                                // If the dialog cannot be shown, the ad is not shown either, and
                                // this early return leaves showCounter unreset.
                                showCallback.onNextAction();
                                return Unit.INSTANCE;
                            }
                        } catch (Exception e) {
                            // A failure while building the dialog drops the reference but still
                            // lets the delayed show below run.
                            presenter.loadingDialog = null;
                            e.printStackTrace();
                        }
                        // The ad shows 800 ms after the dialog appears, posted through a Handler
                        // on the calling thread's Looper.
                        new Handler().postDelayed(() -> interstitialAd.show(activity), 800L);
                    } else {
                        showCallback.onNextAction();
                    }
                    presenter.showCounter = 0;
                } else {
                    Dialog dialog2 = presenter.loadingDialog;
                    if (dialog2 != null) {
                        try {
                            dialog2.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    showCallback.onNextAction();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
