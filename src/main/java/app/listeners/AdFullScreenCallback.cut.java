// Library internals cut out of AdFullScreenCallback.java (a merged class), kept verbatim; not built.
import app.interstitial.InterstitialSlot;
import app.interstitial.RewardedSlot;
import app.nativead.NativeSlot;
import app.nativead.BannerSlot;
import app.openad.OpenAdSlot;
import app.openad.AppOpenSlot;
// in public void onAdClicked()
            case 2:
                /**
                 * Each case calls super first, so the base handling has already run if the
                 * listener throws.
                 */
                super.onAdClicked();
                break;
            /**
             * Code 3 behaves like code 2 for clicks.
             */
            case 3:
                super.onAdClicked();
                break;
            case 4:
                /**
                 * The target's class must match its code: code 4 needs a NativeSlot, or the cast
                 * throws.
                 */
                super.onAdClicked();
                ((NativeSlot)this.target).listener.onAdClicked();
                break;
            case 5:
                super.onAdClicked();
                ((BannerSlot)this.target).listener.onAdClicked();
                break;
            case 6:
                super.onAdClicked();
                ((OpenAdSlot)this.target).listener.onAdClicked();
                break;
            case 7:
                super.onAdClicked();
                ((AppOpenSlot)this.target).listener.onAdClicked();
                break;
// in public final void onAdDismissedFullScreenContent()
            case 2:
                /**
                 * Codes map to slot classes the same way in every method: 2 InterstitialSlot, 3
                 * RewardedSlot, 4 NativeSlot, 5 BannerSlot, 6 OpenAdSlot, 7 AppOpenSlot. Dismissal
                 * reaches the listener as onAdClosed.
                 */
                super.onAdDismissedFullScreenContent();
                ((InterstitialSlot)this.target).listener.onAdClosed();
                break;
            case 3:
                super.onAdDismissedFullScreenContent();
                ((RewardedSlot)this.target).listener.onAdClosed();
                break;
            case 4:
                super.onAdDismissedFullScreenContent();
                ((NativeSlot)this.target).listener.onAdClosed();
                break;
            case 5:
                super.onAdDismissedFullScreenContent();
                ((BannerSlot)this.target).listener.onAdClosed();
                break;
            case 6:
                super.onAdDismissedFullScreenContent();
                ((OpenAdSlot)this.target).listener.onAdClosed();
                break;
            case 7:
                super.onAdDismissedFullScreenContent();
                ((AppOpenSlot)this.target).listener.onAdClosed();
                break;
// in public final void onAdFailedToShowFullScreenContent(AdError adError)
            case 2:
                /**
                 * The listener gets the numeric code plus the whole toString() text of the error,
                 * not only its message.
                 */
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 3:
                super.onAdFailedToShowFullScreenContent(adError);
                ((RewardedSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 4:
                super.onAdFailedToShowFullScreenContent(adError);
                ((NativeSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 5:
                super.onAdFailedToShowFullScreenContent(adError);
                ((BannerSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 6:
                super.onAdFailedToShowFullScreenContent(adError);
                ((OpenAdSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 7:
                super.onAdFailedToShowFullScreenContent(adError);
                ((AppOpenSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
// in public void onAdImpression()
            case 2:
                /**
                 * Impressions are forwarded under the same name for every slot code.
                 */
                super.onAdImpression();
                ((InterstitialSlot)this.target).listener.onAdImpression();
                break;
            case 3:
                super.onAdImpression();
                ((RewardedSlot)this.target).listener.onAdImpression();
                break;
            case 4:
                super.onAdImpression();
                ((NativeSlot)this.target).listener.onAdImpression();
                break;
            case 5:
                super.onAdImpression();
                ((BannerSlot)this.target).listener.onAdImpression();
                break;
            case 6:
                super.onAdImpression();
                ((OpenAdSlot)this.target).listener.onAdImpression();
                break;
            case 7:
                super.onAdImpression();
                ((AppOpenSlot)this.target).listener.onAdImpression();
                break;
// in public final void onAdShowedFullScreenContent()
            case 2:
                /**
                 * Showing full-screen content is reported to the listener as onAdOpened.
                 */
                super.onAdShowedFullScreenContent();
                ((InterstitialSlot)this.target).listener.onAdOpened();
                break;
            case 3:
                super.onAdShowedFullScreenContent();
                ((RewardedSlot)this.target).listener.onAdOpened();
                break;
            case 4:
                super.onAdShowedFullScreenContent();
                ((NativeSlot)this.target).listener.onAdOpened();
                break;
            case 5:
                super.onAdShowedFullScreenContent();
                ((BannerSlot)this.target).listener.onAdOpened();
                break;
            case 6:
                super.onAdShowedFullScreenContent();
                ((OpenAdSlot)this.target).listener.onAdOpened();
                break;
            case 7:
                super.onAdShowedFullScreenContent();
                ((AppOpenSlot)this.target).listener.onAdOpened();
                break;
// the class and method comments that told of the cut codes
/**
 * One callback class serves several owners; the type code decides how target is cast. Codes 0, 1
 * and 8 to 11 expect an AdLoadCallback wrapping an activity, and codes 2 to 7 expect a slot with a
 * listener.
 */
        // Codes 4 to 7 also notify the slot listener; the rest only call super.
        // Codes 0 and 1 and unlisted codes only call super; codes 2 to 7 also notify the slot
        // listener.
        // Activity codes only log here; slot codes also tell the listener the ad opened.
