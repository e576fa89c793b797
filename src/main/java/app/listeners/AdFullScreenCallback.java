/*
 * Reacts to full-screen ad events for interstitials shown from the vault's media screens.
 * AdLoadCallback creates it after a successful load, passing itself as target and a code that
 * picks the owning activity, and every handler reaches that activity through the load callback's
 * own target. When the ad is dismissed or fails to show, the handler clears the activity's
 * interstitialAd field. On dismissal it also carries out the screen's pending step, such as
 * opening a chosen folder or finishing the screen. Click and impression events defer to the base
 * class, and show events only log.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

import app.vault.VaultFileManager;

/**
 * One callback class serves several owners; the type code decides how target is cast. Codes 0, 1
 * and 8 to 11 expect an AdLoadCallback wrapping an activity.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Every branch of the dismiss and failure handlers, default included, casts this to
     * AdLoadCallback, so anything else here throws ClassCastException at the first such event.
     */
    public final Object target;
    /**
     * Codes come from AdLoadCallback.onAdLoaded: 0 video grid, 1 video picker, 8 songs, 9
     * documents, 10 photos, 11 image picker; any unlisted code takes the image picker branch.
     */
    public final int type;

    public AdFullScreenCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        // All three branches call the base method, so the type has no effect on clicks.
        switch (this.type) {
            case 0:
                super.onAdClicked();
                break;

            case 1:
                super.onAdClicked();
                break;

            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                ((ActivityVideo)((AdLoadCallback)this.target).target).interstitialAd = null;
                // After the ad field is cleared, the video screen switches from its folder grid to
                // the video grid of the folder chosen before the ad was shown.
                Log.d("TAG", "The ad was dismissed.");
                ActivityVideo activityVideo = (ActivityVideo)((AdLoadCallback)this.target).target;
                activityVideo.folderGrid.setVisibility(View.GONE);

                activityVideo.videoGrid.setVisibility(View.VISIBLE);
                activityVideo.toolbar.getMenu().findItem(2131362693).setVisible(false);
                // The folder at index pendingCount in folderNames becomes both the title and the
                // static VaultFileManager.defaultFolderName, which VideoActionListener later
                // compares against; an out-of-range pendingCount makes get throw here.
                String videoFolderName = VaultFileManager.defaultFolderName = activityVideo.folderNames.get(activityVideo.pendingCount);
                activityVideo.titleText.setText(videoFolderName);
                activityVideo.folderPanel.setVisibility(View.VISIBLE);
                // Videos are loaded last, after defaultFolderName and the title have been updated.
                ActivityVideo.loadVideos(activityVideo);
                break;

            case 1:
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                // The video picker finishes without setting a result, unlike the songs and
                // documents screens.
                Log.d("TAG", "The ad was dismissed.");
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).finish();
                break;

            case 8:
                ((AllSongsActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                // The songs screen returns result -1 (Activity.RESULT_OK) to its caller before
                // finishing; code 9 does the same for the documents screen.
                Log.d("TAG", "The ad was dismissed.");
                ((AllSongsActivity)((AdLoadCallback)this.target).target).setResult(-1);
                ((AllSongsActivity)((AdLoadCallback)this.target).target).finish();
                break;

            case 9:
                ((Activity_Alldocuments)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                ((Activity_Alldocuments)((AdLoadCallback)this.target).target).setResult(-1);
                ((Activity_Alldocuments)((AdLoadCallback)this.target).target).finish();
                break;

            case 10:
                ((ActivityPhoto)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                // Follows the same folder-opening steps as code 0, and also shows the bottom bar;
                // the folder name is stored and set as title before loadPhotos runs.
                ActivityPhoto activityPhoto = (ActivityPhoto)((AdLoadCallback)this.target).target;
                activityPhoto.folderGrid.setVisibility(View.GONE);

                activityPhoto.photoGrid.setVisibility(View.VISIBLE);
                activityPhoto.toolbar.getMenu().findItem(2131362693).setVisible(false);
                activityPhoto.bottomBar.setVisibility(View.VISIBLE);
                VaultFileManager fileManager = activityPhoto.vaultFileManager;
                String photoFolderName = VaultFileManager.defaultFolderName = activityPhoto.folderNames.get(activityPhoto.pendingCount);
                activityPhoto.titleText.setText(photoFolderName);
                ActivityPhoto.loadPhotos(activityPhoto);
                break;

            default:
                ((ImagePickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                // Covers code 11 and any other code: the image picker finishes without a result.
                Log.d("TAG", "The ad was dismissed.");
                ((ImagePickerActivity)((AdLoadCallback)this.target).target).finish();

                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a failed show the handler only clears the stored ad; unlike dismissal, it runs none
        // of the pending steps, so the screen stays as it was.
        switch (this.type) {
            case 0:
                ((ActivityVideo)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 1:
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 8:
                ((AllSongsActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 9:
                ((Activity_Alldocuments)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 10:
                ((ActivityPhoto)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            default:
                ((ImagePickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
        }
    }

    @Override
    public void onAdImpression() {
        // The type has no effect; each branch defers to the base class.
        switch (this.type) {
            case 0:
                super.onAdImpression();
                break;

            case 1:
                super.onAdImpression();
                break;

            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Activity codes only log here.
        switch (this.type) {
            case 0:
                Log.d("TAG", "The ad was shown.");
                break;

            case 1:
                Log.d("TAG", "The ad was shown.");
                break;

            case 8:
                Log.d("TAG", "The ad was shown.");
                break;

            case 9:
                Log.d("TAG", "The ad was shown.");
                break;

            case 10:
                Log.d("TAG", "The ad was shown.");
                break;

            default:
                Log.d("TAG", "The ad was shown.");
                break;
        }
    }
}
