package app.listeners;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

/**
 * AdListener shared by several owners. Kinds 1–3 forward events to the banner, inline and anchored
 * listeners' callbacks. Kind 0, kind 4 and any other kind react only to load failure, by hiding an
 * activity's adContainer. For those kinds every other event just calls super.
 */
public final class AdListenerForwarder extends AdListener {
    public final int kind;
    public final Object target;



    public AdListenerForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        // Every branch calls super before forwarding.
        switch (this.kind) {
            case 1:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((app.ads.banner.AdViewListener) this.target).callback.onAdClicked();
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdClicked();
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdClicked();
                // PARKED end
                return;
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        switch (this.kind) {
            case 1:
                // PARKED(vault-media) begin
                //super.onAdClosed();
                //((app.ads.banner.AdViewListener) this.target).callback.onAdClosed();
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdClosed();
                //((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdClosed();
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdClosed();
                //((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdClosed();
                // PARKED end
                return;
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                ((VideoPickerActivity) this.target).adLayout.setVisibility(8);
                return;
            case 1:
                // PARKED(vault-media) begin
                //// The failed view is removed from its container before the callback hears the code
                //// and message. A null container or adView skips only the removal.
                //super.onAdFailedToLoad(loadAdError);
                //app.ads.banner.AdViewListener bannerListener = (app.ads.banner.AdViewListener) this.target;
                //app.ads.banner.AdViewLoader bannerLoader = bannerListener.loader;
                //ViewGroup viewGroup = bannerLoader.container;
                //if (viewGroup != null) {
                //    AdView adView = bannerLoader.adView;
                //    if (adView != null) {
                //        viewGroup.removeView(adView);
                //    }
                //}
                //bannerListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdFailedToLoad(loadAdError);
                //app.ads.inlinebanner.AdViewListener inlineListener = (app.ads.inlinebanner.AdViewListener) this.target;
                //app.ads.inlinebanner.AdViewLoader inlineLoader = inlineListener.loader;
                //ViewGroup viewGroup2 = inlineLoader.container;
                //if (viewGroup2 != null) {
                //    AdView adView2 = inlineLoader.adView;
                //    if (adView2 != null) {
                //        viewGroup2.removeView(adView2);
                //    }
                //}
                //inlineListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdFailedToLoad(loadAdError);
                //app.ads.anchoredbanner.AdViewListener anchoredListener = (app.ads.anchoredbanner.AdViewListener) this.target;
                //app.ads.anchoredbanner.AdViewLoader anchoredLoader = anchoredListener.loader;
                //ViewGroup viewGroup3 = anchoredLoader.container;
                //if (viewGroup3 != null) {
                //    AdView adView3 = anchoredLoader.adView;
                //    if (adView3 != null) {
                //        viewGroup3.removeView(adView3);
                //    }
                //}
                //anchoredListener.callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                // PARKED end
                return;
            case 4:
                super.onAdFailedToLoad(loadAdError);
                ((MainActivity) this.target).adContainerView.setVisibility(8);
                return;
            // Any kind outside 0–4 expects an ImagePickerActivity here.
            default:
                super.onAdFailedToLoad(loadAdError);
                ((ImagePickerActivity) this.target).adContainer.setVisibility(8);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        switch (this.kind) {
            case 1:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((app.ads.banner.AdViewListener) this.target).callback.onAdImpression();
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdImpression();
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdImpression();
                // PARKED end
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        switch (this.kind) {
            case 1:
                // PARKED(vault-media) begin
                //super.onAdLoaded();
                //((app.ads.banner.AdViewListener) this.target).callback.onAdLoaded();
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdLoaded();
                //((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdLoaded();
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdLoaded();
                //((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdLoaded();
                // PARKED end
                return;
            default:
                super.onAdLoaded();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        switch (this.kind) {
            case 1:
                // PARKED(vault-media) begin
                //super.onAdOpened();
                //((app.ads.banner.AdViewListener) this.target).callback.onAdOpened();
                // PARKED end
                return;
            case 2:
                // PARKED(vault-media) begin
                //super.onAdOpened();
                //((app.ads.inlinebanner.AdViewListener) this.target).callback.onAdOpened();
                // PARKED end
                return;
            case 3:
                // PARKED(vault-media) begin
                //super.onAdOpened();
                //((app.ads.anchoredbanner.AdViewListener) this.target).callback.onAdOpened();
                // PARKED end
                return;
            default:
                super.onAdOpened();
                return;
        }
    }
}
