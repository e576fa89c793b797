/*
 * Builds and starts banner, interstitial and rewarded ads for one of three adapter variants,
 * chosen by `kind`: 0, 1, or any other value. Each entry point reads the query-info source kept in
 * `source` and creates that variant's ad object with the shared `c_2` state. It then attaches a
 * listener that forwards to the handler passed in and hands the ad to `postOnMainThread`. Variant
 * 0 looks up one QueryInfo by placement id in the map wrapped by a TaggedDelegate. The other
 * variants pass their whole QueryInfoStore to the ad object. `source` must already hold the type
 * matching `kind`, or the casts throw ClassCastException.
 */
package ads.scar;

import scar.common.ScarAdRequest;
import scar.common.ScarConfig;
import scar.v1.InterstitialAdListener;
import scar.v1.RewardedAdListener;

import android.content.Context;

import app.helper.AdRevenueTracker;
import app.helper.AppHelpersKt;
import app.listeners.DelayedActivityAction;
import app.core2.TaggedDelegate;
import work.runner.TaskRunnable;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.e_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import java.util.concurrent.ConcurrentHashMap;

public final class ScarAdLoader implements e_2 {
    /**
     * Selects the variant for every call. 0 uses the v1 classes, 1 uses v2, and any other value
     * falls through to the v3 classes in the default branches.
     */
    public final int kind;
    /**
     * Not set by the constructor, so it must be assigned before any ad call. Its type depends on
     * `kind`: a TaggedDelegate wrapping a ConcurrentHashMap for 0, a v2 QueryInfoStore for 1, and
     * a v3 QueryInfoStore otherwise.
     */
    public Object source;
    /**
     * Passed unchanged into every banner and fullscreen ad this loader creates, so all of them
     * share the same instance.
     */
    public final c_2 sharedState;
    public final ConcurrentHashMap queryInfos;
    public AdRevenueTracker adapter;
    public ScarConfig config;

    /**
     * Only `kind` and the shared state come from the caller. `source` stays null until assigned
     * from outside.
     */
    public ScarAdLoader(c_2 sharedState, int t) {
        this.kind = t;
        this.queryInfos = new ConcurrentHashMap();
        this.sharedState = sharedState;
    }

    @Override
    public final void a(Context context, BannerView bannerView, ScarAdRequest request, int i, int i2, ScarBannerAdHandler gmaScarBannerAdHandler) {
        switch (this.kind) {
            case 0:
                String str = request.placementId;
                TaggedDelegate delegate = (TaggedDelegate) this.source;
                // ConcurrentHashMap.get returns null for an unknown placement id, so the v1 banner
                // can be built with a null QueryInfo.
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) delegate.wrapped).get(str);
                c_2 v1State = this.sharedState;
                scar.v1.BannerAd v1Banner = new scar.v1.BannerAd(context, request, queryInfo, v1State);
                // Size, views and listener are all set on the banner before it is posted, so the
                // main-thread action receives a fully configured object.
                v1Banner.bannerView = bannerView;
                v1Banner.width = i;
                v1Banner.height = i2;
                v1Banner.adView = new AdView(context);
                v1Banner.listener = new scar.v1.BannerAdListener(gmaScarBannerAdHandler, v1Banner);
                // Loading is handed to the main thread instead of being done inline, together with
                // a fixed integer tag that differs per variant (9, 13, 14).
                AppHelpersKt.postOnMainThread(new DelayedActivityAction(v1Banner, 9));
                return;
            case 1:
                scar.v2.signals.QueryInfoStore v2Store = (scar.v2.signals.QueryInfoStore) this.source;
                c_2 v2State = this.sharedState;
                // Unlike v1, the v2 and v3 banners receive the whole store rather than a single
                // looked-up QueryInfo. Their trailing constructor arguments differ (0 here, 1 for
                // v3).
                scar.v2.BannerAd v2Banner = new scar.v2.BannerAd(context, request, v2Store, v2State, 0);
                v2Banner.bannerView = bannerView;
                v2Banner.width = i;
                v2Banner.height = i2;
                v2Banner.adView = new AdView(context);
                v2Banner.listener = new scar.v2.BannerAdListener(gmaScarBannerAdHandler, v2Banner);
                AppHelpersKt.postOnMainThread(new DelayedActivityAction(v2Banner, 13));
                return;
            default:
                scar.v3.signals.QueryInfoStore v3Store = (scar.v3.signals.QueryInfoStore) this.source;
                c_2 v3State = this.sharedState;
                scar.v3.BannerAd v3Banner = new scar.v3.BannerAd(context, request, v3Store, v3State, 1);
                v3Banner.bannerView = bannerView;
                v3Banner.width = i;
                v3Banner.height = i2;
                v3Banner.adView = new AdView(context);
                v3Banner.listener = new scar.v3.BannerAdListener(gmaScarBannerAdHandler, v3Banner);
                AppHelpersKt.postOnMainThread(new DelayedActivityAction(v3Banner, 14));
                return;
        }
    }

    @Override
    public final void b(Context context, ScarAdRequest request, ScarInterstitialAdHandler gmaScarInterstitialAdHandler) {
        switch (this.kind) {
            case 0:
                String str = request.placementId;
                TaggedDelegate delegate = (TaggedDelegate) this.source;
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) delegate.wrapped).get(str);
                // The same v1 FullscreenAd class serves rewarded ads in c. There the last argument
                // is 1 instead of 0, and a RewardedAdListener is attached instead.
                scar.v1.FullscreenAd v1Ad = new scar.v1.FullscreenAd(context, request, queryInfo, this.sharedState, 0);
                v1Ad.listener = new InterstitialAdListener(gmaScarInterstitialAdHandler, v1Ad);
                // TaskRunnable receives this loader, the ad and the request, plus an integer
                // distinct for each variant and ad type. Interstitials use 2, 4 and 7; rewarded
                // ads in c use 3, 5 and 8.
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v1Ad, request, 2));
                return;
            case 1:
                scar.v2.signals.QueryInfoStore v2Store = (scar.v2.signals.QueryInfoStore) this.source;
                scar.v2.FullscreenAd v2Ad = new scar.v2.FullscreenAd(context, request, v2Store, this.sharedState, 0);
                v2Ad.listener = new scar.v2.InterstitialAdListener(gmaScarInterstitialAdHandler, v2Ad);
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v2Ad, request, 4));
                return;
            default:
                scar.v3.signals.QueryInfoStore v3Store = (scar.v3.signals.QueryInfoStore) this.source;
                scar.v3.FullscreenAd v3Ad = new scar.v3.FullscreenAd(context, request, v3Store, this.sharedState, 0);
                v3Ad.listener = new scar.v3.InterstitialAdListener(gmaScarInterstitialAdHandler, v3Ad);
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v3Ad, request, 7));
                return;
        }
    }

    @Override
    public final void c(Context context, ScarAdRequest request, ScarRewardedAdHandler gmaScarRewardedAdHandler) {
        switch (this.kind) {
            case 0:
                String str = request.placementId;
                TaggedDelegate delegate = (TaggedDelegate) this.source;
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) delegate.wrapped).get(str);
                // Same lookup-by-placement-id as b, with trailing argument 1 for the rewarded
                // form.
                scar.v1.FullscreenAd v1Ad = new scar.v1.FullscreenAd(context, request, queryInfo, this.sharedState, 1);
                v1Ad.listener = new RewardedAdListener(gmaScarRewardedAdHandler, v1Ad);
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v1Ad, request, 3));
                return;
            case 1:
                scar.v2.signals.QueryInfoStore v2Store = (scar.v2.signals.QueryInfoStore) this.source;
                scar.v2.FullscreenAd v2Ad = new scar.v2.FullscreenAd(context, request, v2Store, this.sharedState, 1);
                v2Ad.listener = new scar.v2.RewardedAdListener(gmaScarRewardedAdHandler, v2Ad);
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v2Ad, request, 5));
                return;
            default:
                scar.v3.signals.QueryInfoStore v3Store = (scar.v3.signals.QueryInfoStore) this.source;
                scar.v3.FullscreenAd v3Ad = new scar.v3.FullscreenAd(context, request, v3Store, this.sharedState, 1);
                v3Ad.listener = new scar.v3.RewardedAdListener(gmaScarRewardedAdHandler, v3Ad);
                AppHelpersKt.postOnMainThread(new TaskRunnable(this, v3Ad, request, 8));
                return;
        }
    }
}
