package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import app.vault.VaultDatabase;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaultDatabaseTest {
    @Test
    public void hiddenPhotoIsListedInItsAlbumOnly() {
        VaultDatabase db = new VaultDatabase(ApplicationProvider.getApplicationContext());
        HidePhotoModel photo = new HidePhotoModel();
        photo.setImg("/vault/.Image/GalleryLock_1.txt");
        photo.setImgPath("/sdcard/DCIM/a.jpg");
        photo.setFolderName("Trips");
        db.insertPhoto(photo);

        ArrayList trips = db.getPhotos("Trips");
        assertEquals(1, trips.size());
        assertEquals("/sdcard/DCIM/a.jpg", ((HidePhotoModel) trips.get(0)).getImgPath());
        assertEquals(0, db.getPhotos("Family").size());
    }
}
