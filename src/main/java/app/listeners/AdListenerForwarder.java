/*
 * Receives Google Mobile Ads banner callbacks on behalf of one of several activities; the kind
 * passed with the target at construction chooses which activity. Only a load failure does work of
 * its own. After the base handler runs, it hides a view field of the target activity, so no empty
 * ad space stays on screen.
 */
package app.listeners;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

/**
 * AdListener shared by several owners. Kind 0, kind 4 and any other kind react only to load
 * failure, by hiding an activity's adContainer; every other event just calls super.
 */
public final class AdListenerForwarder extends AdListener {
    /**
     * Chooses the branch in onAdFailedToLoad. With 0 the target is a VideoPickerActivity, with 4
     * it is a MainActivity, and with any other value it is an ImagePickerActivity.
     */
    public final int kind;
    /**
     * Owning activity, kept as Object and cast according to kind. If a kind does not match the
     * real type, the first failed load throws ClassCastException.
     */
    public final Object target;

    public AdListenerForwarder(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Each callback other than onAdFailedToLoad has only a default branch, so every kind simply
     * delegates to the base AdListener.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        switch (this.kind) {
            default:
                super.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        switch (this.kind) {
            default:
                super.onAdClosed();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Example: built with (mainActivity, 4), a failed load calls super and then sets
        // adContainerView to GONE (8). Built with (picker, 1), it reaches the default branch and
        // casts the target to ImagePickerActivity.
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                ((VideoPickerActivity) this.target).adLayout.setVisibility(8);
                return;
            case 4:
                super.onAdFailedToLoad(loadAdError);
                ((MainActivity) this.target).adContainerView.setVisibility(8);
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((ImagePickerActivity) this.target).adContainer.setVisibility(8);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        switch (this.kind) {
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        switch (this.kind) {
            default:
                super.onAdLoaded();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        switch (this.kind) {
            default:
                super.onAdOpened();
                return;
        }
    }
}
