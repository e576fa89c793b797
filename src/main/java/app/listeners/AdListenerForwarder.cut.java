// Library internals cut out of AdListenerForwarder.java (a merged class), kept verbatim; not built.
// in public void onAdClicked()
            case 1:
                /**
                 * Kind 1 targets the banner package's AdViewListener; super runs first, then its
                 * callback hears of the click. The return ends the method, so no code after the
                 * switch runs for this kind.
                 */
                super.onAdClicked();
                ((app.ads.banner.AdViewListener) this.target).callback.onAdClicked();
                return;
            /**
             * Kind 2 casts target to the inlinebanner listener; a target of another type throws
             * ClassCastException here.
             */
            case 2:
                super.onAdClicked();
                ((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdClicked();
                return;
            /**
             * Kind 3 uses the anchoredbanner listener in the same order.
             */
            case 3:
                super.onAdClicked();
                ((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdClicked();
                return;
// in public void onAdClosed()
            case 1:
                /**
                 * Close events follow the same kind-to-listener mapping as clicks.
                 */
                super.onAdClosed();
                ((app.ads.banner.AdViewListener) this.target).callback.onAdClosed();
                return;
            case 2:
                super.onAdClosed();
                ((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdClosed();
                return;
            case 3:
                super.onAdClosed();
                ((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdClosed();
                return;
// in public final void onAdFailedToLoad(LoadAdError loadAdError)
            case 1:
                /**
                 * On a load failure the banner leaves the screen before the callback hears of it:
                 * the loader's adView is removed from its container, then the error is reported.
                 */
                super.onAdFailedToLoad(loadAdError);
                app.ads.banner.AdViewListener bannerListener = (app.ads.banner.AdViewListener) this.target;
                app.ads.banner.AdViewLoader bannerLoader = bannerListener.loader;
                ViewGroup viewGroup = bannerLoader.container;
                /**
                 * Removal needs both a container and an adView; if either is null nothing is
                 * removed, but the callback is still told of the failure.
                 */
                if (viewGroup != null) {
                    AdView adView = bannerLoader.adView;
                    if (adView != null) {
                        viewGroup.removeView(adView);
                    }
                }
                /**
                 * Only the error code and getMessage text are passed on, so the callback never
                 * receives the LoadAdError object itself.
                 */
                bannerListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            case 2:
                /**
                 * Kind 2 repeats the removal and report through the inlinebanner loader.
                 */
                super.onAdFailedToLoad(loadAdError);
                app.ads.inlinebanner.AdViewListener inlineListener = (app.ads.inlinebanner.AdViewListener) this.target;
                app.ads.inlinebanner.AdViewLoader inlineLoader = inlineListener.loader;
                ViewGroup viewGroup2 = inlineLoader.container;
                if (viewGroup2 != null) {
                    AdView adView2 = inlineLoader.adView;
                    if (adView2 != null) {
                        viewGroup2.removeView(adView2);
                    }
                }
                inlineListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
            case 3:
                /**
                 * Kind 3 does the same through the anchoredbanner loader.
                 */
                super.onAdFailedToLoad(loadAdError);
                app.ads.anchoredbanner.AdViewListener anchoredListener = (app.ads.anchoredbanner.AdViewListener) this.target;
                app.ads.anchoredbanner.AdViewLoader anchoredLoader = anchoredListener.loader;
                ViewGroup viewGroup3 = anchoredLoader.container;
                if (viewGroup3 != null) {
                    AdView adView3 = anchoredLoader.adView;
                    if (adView3 != null) {
                        viewGroup3.removeView(adView3);
                    }
                }
                anchoredListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                return;
// in public void onAdImpression()
            case 1:
                /**
                 * Impressions, loads and opens just call super and then the matching callback
                 * method with no arguments.
                 */
                super.onAdImpression();
                ((app.ads.banner.AdViewListener) this.target).callback.onAdImpression();
                return;
            case 2:
                super.onAdImpression();
                ((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdImpression();
                return;
            case 3:
                super.onAdImpression();
                ((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdImpression();
                return;
// in public void onAdLoaded()
            case 1:
                /**
                 * A successful load leaves the adView in its container; only the failure path
                 * removes it.
                 */
                super.onAdLoaded();
                ((app.ads.banner.AdViewListener) this.target).callback.onAdLoaded();
                return;
            case 2:
                super.onAdLoaded();
                ((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdLoaded();
                return;
            case 3:
                super.onAdLoaded();
                ((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdLoaded();
                return;
// in public void onAdOpened()
            case 1:
                /**
                 * Opens are forwarded as onAdOpened for each of the three kinds.
                 */
                super.onAdOpened();
                ((app.ads.banner.AdViewListener) this.target).callback.onAdOpened();
                return;
            case 2:
                super.onAdOpened();
                ((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdOpened();
                return;
            case 3:
                super.onAdOpened();
                ((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdOpened();
                return;
// the class and method comments that told of the cut kinds
/**
 * AdListener shared by several owners. Kinds 1–3 forward events to the banner, inline and anchored
 * listeners' callbacks. Kind 0, kind 4 and any other kind react only to load failure, by hiding an
 * activity's adContainer. For those kinds every other event just calls super.
 */
        // Every branch calls super before forwarding.
