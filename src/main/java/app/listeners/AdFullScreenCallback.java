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

// PARKED(vault-media) begin
//import app.interstitial.InterstitialSlot;
// PARKED end
// PARKED(vault-media) begin
//import app.interstitial.RewardedSlot;
// PARKED end
// PARKED(vault-media) begin
//import app.nativead.NativeSlot;
// PARKED end
// PARKED(vault-media) begin
//import app.nativead.BannerSlot;
// PARKED end
// PARKED(vault-media) begin
//import app.openad.OpenAdSlot;
// PARKED end
// PARKED(vault-media) begin
//import app.openad.AppOpenSlot;
// PARKED end

/**
 * One callback class serves several owners; the type code decides how target is cast. Codes 0, 1
 * and 8 to 11 expect an AdLoadCallback wrapping an activity, and codes 2 to 7 expect a slot with a
 * listener.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final Object target;
    public final int type;


    public AdFullScreenCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAdClicked() {
        // Codes 4 to 7 also notify the slot listener; the rest only call super.
        switch (this.type) {
            case 0:
                super.onAdClicked();
                break;

            case 1:
                super.onAdClicked();
                break;

            case 2:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                // PARKED end
                break;

            case 3:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                // PARKED end
                break;

            case 4:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((NativeSlot)this.target).listener.onAdClicked();
                // PARKED end
                break;

            case 5:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((BannerSlot)this.target).listener.onAdClicked();
                // PARKED end
                break;

            case 6:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((OpenAdSlot)this.target).listener.onAdClicked();
                // PARKED end
                break;

            case 7:
                // PARKED(vault-media) begin
                //super.onAdClicked();
                //((AppOpenSlot)this.target).listener.onAdClicked();
                // PARKED end
                break;

            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Activity codes clear the stored ad first, since a shown interstitial cannot be shown
        // again.
        switch (this.type) {
            case 0:
                ((ActivityVideo)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                ActivityVideo activityVideo = (ActivityVideo)((AdLoadCallback)this.target).target;
                activityVideo.folderGrid.setVisibility(View.GONE);

                activityVideo.videoGrid.setVisibility(View.VISIBLE);
                activityVideo.toolbar.getMenu().findItem(2131362693).setVisible(false);
                // Static folder name and title both come from the entry at pendingCount, so
                // pendingCount must index into folderNames.
                String videoFolderName = VaultFileManager.defaultFolderName = activityVideo.folderNames.get(activityVideo.pendingCount);
                activityVideo.titleText.setText(videoFolderName);
                activityVideo.folderPanel.setVisibility(View.VISIBLE);
                // The grid swap happens before loading so videos fill a visible grid.
                ActivityVideo.loadVideos(activityVideo);
                break;

            case 1:
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).finish();
                break;

            case 2:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((InterstitialSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 3:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((RewardedSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 4:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((NativeSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 5:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((BannerSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 6:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((OpenAdSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 7:
                // PARKED(vault-media) begin
                //super.onAdDismissedFullScreenContent();
                //((AppOpenSlot)this.target).listener.onAdClosed();
                // PARKED end
                break;

            case 8:
                ((AllSongsActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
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
                ActivityPhoto activityPhoto = (ActivityPhoto)((AdLoadCallback)this.target).target;
                activityPhoto.folderGrid.setVisibility(View.GONE);

                activityPhoto.photoGrid.setVisibility(View.VISIBLE);
                activityPhoto.toolbar.getMenu().findItem(2131362693).setVisible(false);
                activityPhoto.bottomBar.setVisibility(View.VISIBLE);
                VaultFileManager fileManager = activityPhoto.vaultFileManager;
                // The local file manager is unused; only the static folder name is set.
                String photoFolderName = VaultFileManager.defaultFolderName = activityPhoto.folderNames.get(activityPhoto.pendingCount);
                activityPhoto.titleText.setText(photoFolderName);
                ActivityPhoto.loadPhotos(activityPhoto);
                break;

            // Any code not listed, 11 included, falls here and expects an ImagePickerActivity.
            default:
                ((ImagePickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad was dismissed.");
                ((ImagePickerActivity)((AdLoadCallback)this.target).target).finish();

                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // On a failed show, activity codes only drop the ad, so the screen stays put without
        // running the dismiss navigation.
        switch (this.type) {
            case 0:
                ((ActivityVideo)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 1:
                ((VideoPickerActivity)((AdLoadCallback)this.target).target).interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;

            case 2:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((InterstitialSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
                break;

            case 3:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((RewardedSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
                break;

            case 4:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((NativeSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
                break;

            case 5:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((BannerSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
                break;

            case 6:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((OpenAdSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
                break;

            case 7:
                // PARKED(vault-media) begin
                //super.onAdFailedToShowFullScreenContent(adError);
                //((AppOpenSlot)this.target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                // PARKED end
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
        // Codes 0 and 1 and unlisted codes only call super; codes 2 to 7 also notify the slot
        // listener.
        switch (this.type) {
            case 0:
                super.onAdImpression();
                break;

            case 1:
                super.onAdImpression();
                break;

            case 2:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((InterstitialSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            case 3:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((RewardedSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            case 4:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((NativeSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            case 5:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((BannerSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            case 6:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((OpenAdSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            case 7:
                // PARKED(vault-media) begin
                //super.onAdImpression();
                //((AppOpenSlot)this.target).listener.onAdImpression();
                // PARKED end
                break;

            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Activity codes only log here; slot codes also tell the listener the ad opened.
        switch (this.type) {
            case 0:
                Log.d("TAG", "The ad was shown.");
                break;

            case 1:
                Log.d("TAG", "The ad was shown.");
                break;

            case 2:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((InterstitialSlot)this.target).listener.onAdOpened();
                // PARKED end
                break;

            case 3:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((RewardedSlot)this.target).listener.onAdOpened();
                // PARKED end
                break;

            case 4:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((NativeSlot)this.target).listener.onAdOpened();
                // PARKED end
                break;

            case 5:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((BannerSlot)this.target).listener.onAdOpened();
                // PARKED end
                break;

            case 6:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((OpenAdSlot)this.target).listener.onAdOpened();
                // PARKED end
                break;

            case 7:
                // PARKED(vault-media) begin
                //super.onAdShowedFullScreenContent();
                //((AppOpenSlot)this.target).listener.onAdOpened();
                // PARKED end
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
