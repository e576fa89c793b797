/*
 * Drives the photo vault screens under Robolectric against MediaFake, which stands in for the
 * device media store. setUp adds two camera images and clears the picker's static selection.
 * hideBoth runs the whole hide flow and returns the album screen with the Default album open, and
 * every test starts from that state. The assertions then check files on disk, MediaFake rows, the
 * VaultDatabase and the activity's public lists and views. ImagePickerActivity.selectedImages is
 * static, so it must be cleared before each test or picks from an earlier test would carry over.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.core2.AppEventHandler;
import app.vault.VaultDatabase;

import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {
    private File beach;
    private File party;

    @Before
    public void setUp() throws Exception {
        MediaFake.install();
        // The selection list is static and outlives each test in the same JVM, so it is emptied
        // before new files are added.
        ImagePickerActivity.selectedImages.clear();
        // The returned files are kept so tests can assert that the originals are removed once
        // hidden.
        beach = MediaFake.add("images", "DCIM/Camera/beach.jpg");
        party = MediaFake.add("images", "DCIM/Camera/party.jpg");
    }

    /** Picks both images, confirms, comes back and opens the Default album. */
    private ActivityPhoto hideBoth() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // any click.
        ActivityController<ActivityPhoto> controller = Robolectric.buildActivity(ActivityPhoto.class).setup();
        ActivityPhoto photos = controller.get();
        photos.findViewById(R.id.action_b).performClick();
        // Robolectric does not launch the intent that action_b started, so the picker is built
        // from that intent by hand.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(photos).getNextStartedActivity()).setup().get();
        GridView grid = picker.findViewById(R.id.videoGrid);
        // Clicks the first two grid cells, which selects both images only because MediaFake holds
        // exactly those two.
        for (int i = 0; i < 2; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        picker.findViewById(R.id.doneButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        // A finishing picker is the sign that the confirmed hide completed.
        assertTrue(picker.isFinishing());
        // Pausing and resuming makes the screen refresh its albums, and idling runs the posted
        // main-thread work before the folder grid is clicked.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 of the folder grid is the Default album.
        photos.folderGrid.performItemClick(null, 0, 0);
        return photos;
    }

    /**
     * Opens the new-album dialog from the abl_more menu item, types the name and confirms; both
     * lookups hit the same latest dialog.
     */
    private static void newAlbum(ActivityPhoto photos, String name) {
        shadowOf(photos).clickMenuItem(R.id.abl_more);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void pickedPhotosAreCopiedIntoTheAlbumAndLeaveTheGallery() {
        ActivityPhoto photos = hideBoth();
        assertFalse(beach.exists());
        assertFalse(party.exists());
        assertEquals(0, MediaFake.rows("images").size());
        assertEquals(2, photos.hiddenPhotos.size());
        for (Object o : photos.hiddenPhotos) {
            HidePhotoModel photo = (HidePhotoModel) o;
            // Hidden copies are named GalleryLock_, then 14 digits, an underscore, one digit and
            // .txt.
            assertTrue(new File(photo.getImg()).getName().matches("GalleryLock_\\d{14}_\\d\\.txt"));
            assertTrue(new File(photo.getImg()).exists());
        }
        assertEquals(View.VISIBLE, photos.photoGrid.getVisibility());
        assertEquals(2, photos.photoGrid.getAdapter().getCount());
    }

    @Test
    public void albumsAreCreatedOpenedAndDeletedWithTheirRows() {
        ActivityPhoto photos = hideBoth();
        // Back leaves the open album for the album list before albums are created.
        photos.onBackPressed();
        newAlbum(photos, "Trips");
        assertEquals("[Default, Trips]", photos.folderNames.toString());
        // A name containing a slash is refused, so the album count stays at 2.
        newAlbum(photos, "no/slash");
        assertEquals(2, photos.folderNames.size());

        // A long-click on position 0 asks to delete Default; after the yes, one second of looper
        // time lets delayed tasks run before the checks.
        photos.folderGrid.getOnItemLongClickListener().onItemLongClick(photos.folderGrid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // Deleting the album removes both its entry in the stored album list and its photo rows.
        assertEquals("[Trips]", AppEventHandler.getAlbumImages(photos).toString());
        assertEquals(0, new VaultDatabase(photos).getPhotos("Default").size());
        assertEquals(1, photos.folderGrid.getAdapter().getCount());
    }

    @Test
    public void aPhotoIsViewedFullScreenAndMovedToAnotherAlbum() {
        ActivityPhoto photos = hideBoth();
        newAlbum(photos, "Trips");
        // Tapping position 1 opens the full-screen viewer on that same item.
        photos.photoGrid.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, photos.actionOverlayLayout.getVisibility());
        assertEquals(1, photos.photoPager.getCurrentItem());
        // The viewer is moved to page 0 and the id is read before the move, because moving shrinks
        // hiddenPhotos.
        photos.photoPager.setCurrentItem(0);
        String moved = ((HidePhotoModel) photos.hiddenPhotos.get(0)).getId();
        photos.findViewById(R.id.viewerMove).performClick();
        ListView albums = ShadowDialog.getLatestDialog().findViewById(R.id.list_albums);
        // The assertion on Trips shows that item 0 of this album list is Trips.
        albums.performItemClick(null, 0, 0);
        assertEquals(1, photos.hiddenPhotos.size());
        assertEquals(moved, ((HidePhotoModel) new VaultDatabase(photos).getPhotos("Trips").get(0)).getId());
    }

    @Test
    public void selectAllThenUnhideOneAndDeleteTheOther() {
        ActivityPhoto photos = hideBoth();
        // Checking an item starts the action mode; select_all toggles, so the first call selects
        // both (pickerIndex 2) and the second clears them (0).
        photos.photoGrid.setItemChecked(0, true);
        photos.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals(2, photos.pickerIndex);
        photos.actionMode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals(0, photos.pickerIndex);
        photos.actionMode.finish();

        // The test shows that hideLayout restores a photo to its original path (getImgPath) and
        // removes the vault copy (getImg).
        HidePhotoModel restored = (HidePhotoModel) photos.hiddenPhotos.get(0);
        photos.photoGrid.setItemChecked(0, true);
        photos.findViewById(R.id.hideLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(restored.getImgPath()).exists());
        assertFalse(new File(restored.getImg()).exists());
        assertEquals(1, photos.hiddenPhotos.size());

        HidePhotoModel deleted = (HidePhotoModel) photos.hiddenPhotos.get(0);
        photos.photoGrid.setItemChecked(0, true);
        // The test shows that shareLayout deletes the checked vault copy.
        photos.findViewById(R.id.shareLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(deleted.getImg()).exists());
        assertEquals(0, photos.hiddenPhotos.size());
        // Removing the last photo shows the empty layout.
        assertEquals(View.VISIBLE, photos.emptyLayout.getVisibility());
    }

    @Test
    public void unhidingIntoAFolderThatIsGoneKeepsThePhotoInTheVault() {
        ActivityPhoto photos = hideBoth();
        // Renaming the source folder from DCIM/Camera to DCIM/Gone removes the restore target, so
        // the unhide must leave the vault copy and both list entries in place.
        assertTrue(beach.getParentFile().renameTo(new File(beach.getParentFile().getParent(), "Gone")));
        HidePhotoModel kept = (HidePhotoModel) photos.hiddenPhotos.get(0);
        photos.photoGrid.setItemChecked(0, true);
        photos.findViewById(R.id.hideLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(kept.getImg()).exists());
        assertEquals(2, photos.hiddenPhotos.size());
    }
}
