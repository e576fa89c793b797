/*
 * Four stored Function0 actions are called from listener events, while the activity and holder are
 * only kept as fields. Both onAdFailedToShow and onNextAction lead to the same next-action
 * function, so either path moves the flow on. onNextAction also writes a debug log under the tag
 * FO_showInterstitialAd.
 */
package app.ads3;

import ads.AdError2;
import ads.LifecycleListener;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.adholder.InterstitialHolder;

import kotlin.jvm.functions.Function0;

/**
 * Passes ad lifecycle events to the supplied actions; a failed show goes on with the next action.
 */
public final class InterstitialCallback extends LifecycleListener {
    public final Function0<?> onNextAction;
    public final Function0<?> onImpressionAction;
    public final Function0<?> onClickAction;
    public final AppCompatActivity activityHolder;
    public final InterstitialHolder adHolder;
    public final Function0<?> onDismissAction;

    public InterstitialCallback(Function0<?> onNextAction, Function0<?> onImpressionAction, Function0<?> onClickAction, AppCompatActivity activityHolder, InterstitialHolder adHolder, Function0<?> onDismissAction) {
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
        // The error is not inspected, so every failure to show is handled the same way.
        onNextAction.invoke();
    }

    @Override
    public final void onAdImpression() {
        onImpressionAction.invoke();
        Log.d("FO_".concat("showInterstitialAd"), "onAdImpression()");
        // Clears the shared static cachedAd on impression, so the ad just shown is no longer held
        // there.
        InterstitialAdManager.cachedAd = null;
    }

    @Override
    public final void onNextAction() {
        onNextAction.invoke();
        Log.d("FO_".concat("showInterstitialAd"), "onNextAction()");
    }
}
