/*
 * Drives the video vault under Robolectric against MediaFake. setUp adds two camera clips and
 * clears the static picker selection, and tearDown undoes the remote-config flag and StandIn.fills
 * set by the ad test. pickBoth opens the picker, enters the camera folder, selects both clips and
 * confirms. hideBoth also reloads the album screen and opens Default. Tests cover album
 * management, hiding, playing, moving, unhiding, deleting and sharing, reading
 * ActivityVideo.hiddenVideos and VaultFileManager.defaultFolderName through the class because both
 * are static.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.core2.AppEventHandler;
import app.listeners.MediaGridAdapter;
import app.vault.ConsentManager;
import app.vault.VaultFileManager;

import com.google.android.gms.ads.StandIn;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {
    private File clip1;
    private File clip2;

    @Before
    public void setUp() throws Exception {
        MediaFake.install();
        // The static selection would otherwise keep clips picked in an earlier test.
        VideoPickerActivity.selectedVideos.clear();
        clip1 = MediaFake.add("video", "DCIM/Camera/clip1.mp4");
        clip2 = MediaFake.add("video", "DCIM/Camera/clip2.mp4");
    }

    @After
    public void tearDown() {
        // Both values are static or global, so they are reset here and later tests start with the
        // flag off and fills at 0.
        FirebaseRemoteConfig.getInstance().setValue("inter_picker", "false");
        StandIn.fills = 0;
    }

    /** Picks both clips of the camera folder and confirms; returns the picker. */
    private VideoPickerActivity pickBoth(ActivityVideo videos) {
        videos.findViewById(R.id.action_b).performClick();
        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, shadowOf(videos).getNextStartedActivity()).setup().get();
        // Idling lets the picker load its folder list; folder 0 is the camera folder that holds
        // both clips.
        shadowOf(Looper.getMainLooper()).idle();
        picker.folderGrid.performItemClick(null, 0, 0);
        for (int i = 0; i < 2; i++) {
            picker.videoGrid.getAdapter().getView(i, null, picker.videoGrid).performClick();
        }
        // The two clicked cells end up in the static selection, so the count is checked before
        // confirming.
        assertEquals(2, VideoPickerActivity.selectedVideos.size());
        picker.doneButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        return picker;
    }

    private ActivityVideo hideBoth() {
        ActivityController<ActivityVideo> controller = Robolectric.buildActivity(ActivityVideo.class).setup();
        ActivityVideo videos = controller.get();
        // Without the ad flag, the picker finishes as soon as the hide is confirmed.
        assertTrue(pickBoth(videos).isFinishing());
        // Pause and resume refresh the album list, and idling runs the refresh before Default at
        // position 0 is opened.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        videos.folderGrid.performItemClick(null, 0, 0);
        return videos;
    }

    @Test
    public void albumsStartWithDefaultAndCanBeAddedAndDeleted() {
        ActivityVideo videos = Robolectric.buildActivity(ActivityVideo.class).setup().get();
        // A fresh screen always lists exactly one album, Default.
        assertEquals("[Default]", videos.folderNames.toString());
        shadowOf(videos).clickMenuItem(R.id.abl_more);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("Trips");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("[Default, Trips]", videos.folderNames.toString());

        // A long-click on position 1 deletes Trips; one second of looper time lets delayed work
        // finish before the stored list is read.
        videos.folderGrid.getOnItemLongClickListener().onItemLongClick(videos.folderGrid, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("[Default]", AppEventHandler.getAlbumVideos(videos).toString());
        assertEquals(1, videos.folderGrid.getAdapter().getCount());
    }

    @Test
    public void pickedVideosAreCopiedIntoTheVaultWithThumbnailsAndTheOriginalsGo() {
        ActivityVideo videos = hideBoth();
        assertFalse(clip1.exists());
        assertFalse(clip2.exists());
        assertEquals(0, MediaFake.rows("video").size());
        assertEquals(2, ActivityVideo.hiddenVideos.size());
        for (Object o : ActivityVideo.hiddenVideos) {
            HidePhotoModel video = (HidePhotoModel) o;
            // Video copies use the prefix Gallerylock_ with a lowercase l, unlike the GalleryLock_
            // prefix on photos.
            assertTrue(new File(video.getImg()).getName().matches("Gallerylock_\\d{14}_\\d\\.txt"));
            assertTrue(new File(video.getImg()).exists());
            assertEquals("Default", video.getFolderName());
        }
        assertEquals(View.VISIBLE, videos.videoGrid.getVisibility());
    }

    @Test
    public void withALoadedInterstitialThePickerClosesAfterTheAd() {
        FirebaseRemoteConfig.getInstance().setValue("inter_picker", "true");
        // This first activity is only created, not resumed, to give the consent update below a
        // context.
        ActivityVideo videos = Robolectric.buildActivity(ActivityVideo.class).create().get();
        // the consent update the app makes at start
        ConsentManager.getInstance(videos).consentInformation.requestConsentInfoUpdate(videos,
                new ConsentRequestParameters.Builder().build(), () -> { }, error -> { });
        // A second, fully set-up screen runs the flow with the flag on.
        videos = Robolectric.buildActivity(ActivityVideo.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With fills at 1, the picker does not finish at once after confirming; it finishes only
        // after one second of looper time and a final idle.
        StandIn.fills = 1;
        VideoPickerActivity picker = pickBoth(videos);
        assertFalse(picker.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aTapPlaysACopyThatIsGoneWhenTheScreenCloses() {
        ActivityController<ActivityVideo> controller = Robolectric.buildActivity(ActivityVideo.class).setup();
        ActivityVideo videos = controller.get();
        pickBoth(videos);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        videos.folderGrid.performItemClick(null, 0, 0);
        videos.videoGrid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("com.ss.gallerylock.vault.hidephoto.fileprovider", view.getData().getAuthority());
        assertEquals(1, new File(VaultFileManager.shareDir).listFiles().length);
        // Destroying the screen empties shareDir, so no played copy is left behind.
        controller.pause().stop().destroy();
        assertEquals(0, new File(VaultFileManager.shareDir).listFiles().length);
    }

    @Test
    public void selectAllThenMoveUnhideAndDelete() {
        ActivityVideo videos = hideBoth();
        shadowOf(videos).clickMenuItem(R.id.abl_more);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("Trips");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // Checking both cells gives pickCount 2. The test shows that unhideLayout opens an album
        // list, and item 0 moves both videos out of Default.
        videos.videoGrid.setItemChecked(0, true);
        videos.videoGrid.setItemChecked(1, true);
        assertEquals(2, videos.pickCount);
        videos.unhideLayout.performClick();
        android.widget.ListView albums = ShadowDialog.getLatestDialog().findViewById(R.id.list_albums);
        albums.performItemClick(null, 0, 0);
        assertEquals(0, ActivityVideo.hiddenVideos.size());
        // Pointing defaultFolderName at Trips and reloading shows that both videos now live there.
        VaultFileManager.defaultFolderName = "Trips";
        ActivityVideo.loadVideos(videos);
        assertEquals(2, ActivityVideo.hiddenVideos.size());

        HidePhotoModel restored = (HidePhotoModel) ActivityVideo.hiddenVideos.get(0);
        videos.videoGrid.setItemChecked(0, true);
        // The test shows that hideLayout restores the checked video to its original path and
        // removes the vault copy.
        videos.hideLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(restored.getImgPath()).exists());
        assertFalse(new File(restored.getImg()).exists());
        assertEquals(1, ActivityVideo.hiddenVideos.size());

        HidePhotoModel deleted = (HidePhotoModel) ActivityVideo.hiddenVideos.get(0);
        videos.videoGrid.setItemChecked(0, true);
        // The test shows that shareLayout deletes the checked vault copy.
        videos.shareLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(deleted.getImg()).exists());
        assertEquals(0, ActivityVideo.hiddenVideos.size());
    }

    @Test
    public void sharingTwoVideosSendsBothCopies() {
        ActivityVideo videos = hideBoth();
        videos.videoGrid.setItemChecked(0, true);
        videos.videoGrid.setItemChecked(1, true);
        // The test shows that folderLayout shares both checked videos in one ACTION_SEND_MULTIPLE
        // intent with two streams.
        videos.folderLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }
}
