package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads (not served here): the switch the stand-in's loads read. Every load
 * reports "no fill" through the app's callback on the main thread, unless a test has set
 * {@link #fills} to let that many coming loads succeed.
 */
public final class StandIn {
    /** How many of the coming ad loads succeed; only a test sets it. */
    public static int fills;

    private StandIn() {
    }

    static boolean fill() {
        if (fills <= 0) return false;
        fills--;
        return true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads", null, null);
    }

    /** Runs a load: the success or the no-fill callback, on the main thread. */
    public static void load(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        boolean ok = fill();
        post(() -> {
            if (ok) loaded.run();
            else failed.accept(noFill());
        });
    }

    /** Shows a full-screen ad: the callbacks in the order the SDK calls them. */
    public static void show(FullScreenContentCallback callback) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        post(callback::onAdDismissedFullScreenContent);
    }

    /** What the interstitial and app-open ads share. */
    public abstract static class FullScreen {
        private final String adUnitId;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;

        protected FullScreen(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return new ResponseInfo();
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }

        public OnPaidEventListener getOnPaidEventListener() {
            return onPaidEventListener;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.onPaidEventListener = listener;
        }

        /**
         * Each call runs the callbacks again; the SDK fails a second show with
         * onAdFailedToShowFullScreenContent.
         */
        public void show(Activity activity) {
            StandIn.show(fullScreenContentCallback);
        }
    }
}
