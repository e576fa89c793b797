package app.ads3;

import Qb.D_2;

import adsapi.AdError2;

import adsdk.LifecycleListener;

import adwrapper.InterstitialAdWrapper;

import android.util.Log;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.x_2;

/**
 * Passes ad lifecycle events to the supplied actions; a failed show starts a recovery coroutine.
 */
public final class InterstitialCallback extends LifecycleListener {
    public final Fb.a_2 onNextAction;
    public final Fb.a_2 onImpressionAction;
    public final Fb.a_2 onClickAction;
    public final l.h_2 activityHolder;
    public final InterstitialAdWrapper adHolder;
    public final Fb.a_2 onDismissAction;

    public InterstitialCallback(Fb.a_2 onNextAction, Fb.a_2 onImpressionAction, Fb.a_2 onClickAction, l.h_2 activityHolder, InterstitialAdWrapper adHolder, Fb.a_2 onDismissAction) {
        this.onNextAction = onNextAction;
        this.onImpressionAction = onImpressionAction;
        this.onClickAction = onClickAction;
        this.activityHolder = activityHolder;
        this.adHolder = adHolder;
        this.onDismissAction = onDismissAction;
    }

    @Override
    public final void onAdClicked() {
        onClickAction.invoke();
        Log.d("FO_".concat("showInterstitialAd"), "onAdClicked()");
    }

    @Override
    public final void onAdClosed() {
        onDismissAction.invoke();
    }

    @Override
    public final void onAdFailedToShow(AdError2 adError2) {
        x_2 scope = f0_2.f(this.activityHolder);
        Fb.a_2 onClickAction = this.onClickAction;
        Fb.a_2 onImpressionAction = this.onImpressionAction;
        l.h_2 activityHolder = this.activityHolder;
        InterstitialAdWrapper adHolder = this.adHolder;
        Fb.a_2 onNextAction = this.onNextAction;
        // Recovery runs in the activity's lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        D_2.x(scope, null, null, new AdFailureRecovery(activityHolder, adHolder, onClickAction, onImpressionAction, onNextAction, null), 3);
    }

    @Override
    public final void onAdImpression() {
        onImpressionAction.invoke();
        Log.d("FO_".concat("showInterstitialAd"), "onAdImpression()");
        // Clear the cached ad once it has been shown, so the same ad is never shown twice.
        InterstitialAdManager.cachedAd = null;
    }

    @Override
    public final void onNextAction() {
        // The action runs before logging, so it still runs if logging fails.
        onNextAction.invoke();
        Log.d("FO_".concat("showInterstitialAd"), "onNextAction()");
    }
}
