/*
 * Receives the result of an interstitial ad load for one of six media screens, chosen by type,
 * with target cast to match. On success it stores the ad in that activity's interstitialAd field
 * and attaches an AdFullScreenCallback that has this object as its target. On failure it sets the
 * field to null. Load codes 5, 6 and 7 map to full-screen codes 8, 9 and 10, the default maps to
 * 11, and 0 and 1 pass through unchanged.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    /**
     * The activity that asked for the ad; its class must match the code, or the cast in either
     * handler throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 video grid, 1 video picker, 5 songs, 6 documents, 7 photos; any other value means the
     * image picker.
     */
    public final int type;

    public AdLoadCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Setting the field to null on failure also drops any ad left over from an earlier load.
        switch (this.type) {
            case 0:
                ((ActivityVideo)this.target).interstitialAd = null;
                break;

            case 1:
                ((VideoPickerActivity)this.target).interstitialAd = null;
                break;

            case 5:
                ((AllSongsActivity)this.target).interstitialAd = null;
                break;

            case 6:
                ((Activity_Alldocuments)this.target).interstitialAd = null;
                break;

            case 7:
                ((ActivityPhoto)this.target).interstitialAd = null;
                break;

            default:
                ((ImagePickerActivity)this.target).interstitialAd = null;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (this.type) {
            case 0:
                ((ActivityVideo)this.target).interstitialAd = interstitialAd;
                // The callback is attached right after the ad is stored, so later show and dismiss
                // events reach the same activity through this object.
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 0));
                break;

            case 1:
                ((VideoPickerActivity)this.target).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 1));
                break;

            case 5:
                ((AllSongsActivity)this.target).interstitialAd = interstitialAd;
                // Example: a songs screen loads with code 5, so its full-screen callback gets code
                // 8 and, on dismissal, sets result -1 and finishes.
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 8));
                break;

            case 6:
                ((Activity_Alldocuments)this.target).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 9));
                break;

            case 7:
                ((ActivityPhoto)this.target).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 10));
                break;

            default:
                ((ImagePickerActivity)this.target).interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 11));
                break;
        }

    }
}
