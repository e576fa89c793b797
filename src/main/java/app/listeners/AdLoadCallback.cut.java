// Library internals cut out of AdLoadCallback.java (a merged class), kept verbatim; not built.
import app.interstitial.InterstitialSlot;
import app.nativead.NativeSlot;
import app.openad.OpenAdSlot;
import app.adlisteners.AdLoadedListener;
// in public final void onAdFailedToLoad(LoadAdError adError)
            case 2:
                /**
                 * Kinds 2 to 4 call super, then pass the error code and the error's toString text
                 * to the listener of an interstitial, native or open-ad slot.
                 */
                super.onAdFailedToLoad(adError);
                ((InterstitialSlot)this.target).listener.onAdFailedToLoad(adError.getCode(), adError.toString());
                break;
            case 3:
                super.onAdFailedToLoad(adError);
                ((NativeSlot)this.target).listener.onAdFailedToLoad(adError.getCode(), adError.toString());
                break;
            case 4:
                super.onAdFailedToLoad(adError);
                ((OpenAdSlot)this.target).listener.onAdFailedToLoad(adError.getCode(), adError.toString());
                break;
// in public final void onAdLoaded(InterstitialAd interstitialAd)
            case 2: {
                // On load, the slot listener hears first, then the slot's fullScreenCallback is
                // attached and the ad is stored in adRef, so later show events reach that
                // callback.
                super.onAdLoaded(interstitialAd);
                InterstitialSlot slot = (InterstitialSlot)this.target;
                // slot.listener is told before adRef.ad is set, so at that moment adRef does not
                // yet hold this ad; loadedListener, which is called last, sees it stored.
                slot.listener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(slot.fullScreenCallback);
                slot.adRef.ad = interstitialAd;
                AdLoadedListener loadedListener = slot.loadedListener;
                // loadedListener is optional; when it is null, only the slot listener is notified.
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
                break;
            }
            case 3: {
                // Kind 3 runs the same steps with a NativeSlot.
                super.onAdLoaded(interstitialAd);
                NativeSlot slot = (NativeSlot)this.target;
                slot.listener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(slot.fullScreenCallback);
                slot.adRef.ad = interstitialAd;
                AdLoadedListener loadedListener = slot.loadedListener;
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
                break;
            }
            case 4: {
                super.onAdLoaded(interstitialAd);
                // Kind 4 casts target to OpenAdSlot; a target of another type throws
                // ClassCastException here.
                OpenAdSlot slot = (OpenAdSlot)this.target;
                slot.listener.onAdLoaded();
                interstitialAd.setFullScreenContentCallback(slot.fullScreenCallback);
                slot.adRef.ad = interstitialAd;
                AdLoadedListener loadedListener = slot.loadedListener;
                if (loadedListener != null) {
                    loadedListener.onAdLoaded();
                }
                break;
            }
