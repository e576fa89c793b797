/*
 * Robolectric tests of the document vault against a faked media store holding three files under
 * Documents, driving the real screens to hide, open, restore and delete them. setUp installs the
 * fake before every test. hideBoth presses the list screen's add button, opens the picker started
 * for a result, checks both rows, confirms, and hands the picker's result back so the list
 * reloads. row forces a layout pass so the RecyclerView has bound its view holders before a row is
 * looked up.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.vault.VaultDatabase;

import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentVaultTest {
    private File report;
    private File sheet;

    @Before
    public void setUp() throws Exception {
        MediaFake.install();
        report = MediaFake.add("file", "Documents/report.pdf", "media_type", 0);
        sheet = MediaFake.add("file", "Documents/sheet.xlsx", "media_type", 0);
        // notes.txt is added as well, yet the picker expects two items, so only the pdf and the
        // xlsx count as documents.
        MediaFake.add("file", "Documents/notes.txt", "media_type", 0);
    }

    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; 1080x1920 leaves room for every row these
        // tests use.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks both documents in Activity_Alldocuments and confirms; returns the reloaded list screen. */
    private DocumentActivity hideBoth() {
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        documents.findViewById(R.id.fab).performClick();
        Intent pick = shadowOf(documents).getNextStartedActivityForResult().intent;
        Activity_Alldocuments picker = Robolectric.buildActivity(Activity_Alldocuments.class, pick).setup().get();
        assertEquals(2, picker.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ((CheckBox) row(picker.recyclerView, i).findViewById(R.id.checkbox)).setChecked(true);
        }
        // Checking a row has put the picker into action mode; its add-to-folder item opens the
        // confirm dialog whose yes button is pressed next.
        picker.onActionItemClicked(picker.actionMode, picker.actionMode.getMenu().findItem(R.id.action_addtofolder));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        // Drains the tasks queued on the main looper, so the work started by the confirm click has
        // finished before the picker's result is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities by itself, so the picker's
        // RESULT_OK is delivered to the list screen here.
        shadowOf(documents).receiveResult(pick, Activity.RESULT_OK, null);
        return documents;
    }

    @Test
    public void pickedDocumentsAreRenamedInPlaceAndListed() {
        DocumentActivity documents = hideBoth();
        assertFalse(report.exists());
        assertFalse(sheet.exists());
        // The two hidden files leave the media table, and only the row for notes.txt remains.
        assertEquals(1, MediaFake.rows("file").size());
        assertEquals(2, documents.adapter.getItemCount());
        for (Object o : documents.documents) {
            File vaultFile = new File(((MyCustomFile) o).getNewfilepath());
            assertTrue(vaultFile.exists());
            // The vault copy sits in the same directory as the original, so the file was renamed
            // where it lay.
            assertEquals(report.getParent(), vaultFile.getParent());
        }
    }

    @Test
    public void aTapOpensTheDocumentThroughTheFileProviderOrSaysNoViewer() {
        DocumentActivity documents = hideBoth();
        // The test does not fix the list order, so the pdf row is found from the first item's
        // extension: index 0 if it is the pdf, else 1.
        int pdf = ((MyCustomFile) documents.documents.get(0)).getFileExtension().equals("pdf") ? 0 : 1;
        row(documents.recyclerView, pdf).findViewById(R.id.lay).performClick();
        Intent view = shadowOf(documents).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("com.ss.gallerylock.vault.hidephoto.fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With checkActivities on, Robolectric throws for intents that no activity resolves, so
        // the second tap takes the no-viewer path and its toast.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        row(documents.recyclerView, pdf).findViewById(R.id.lay).performClick();
        assertEquals(documents.getString(R.string.no_app_for_document), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unhideMovesADocumentBackAndDeleteDropsTheOther() {
        DocumentActivity documents = hideBoth();
        MyCustomFile movedBack = (MyCustomFile) documents.documents.get(0);
        MyCustomFile deleted = (MyCustomFile) documents.documents.get(1);
        ((CheckBox) row(documents.recyclerView, 0).findViewById(R.id.checkbox)).setChecked(true);
        // Restoring row 0 puts the file back at its original path and removes its vault copy.
        documents.onActionItemClicked(documents.actionMode, documents.actionMode.getMenu().findItem(R.id.action_removefromvault));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(movedBack.getFilePath()).exists());
        assertFalse(new File(movedBack.getNewfilepath()).exists());

        ((CheckBox) row(documents.recyclerView, 0).findViewById(R.id.checkbox)).setChecked(true);
        // The remaining document is now row 0; deleting it removes both its vault copy and any
        // file at its original path.
        documents.onActionItemClicked(documents.actionMode, documents.actionMode.getMenu().findItem(R.id.action_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(deleted.getNewfilepath()).exists());
        assertFalse(new File(deleted.getFilePath()).exists());
        // With no documents left, the database gives null rather than an empty list, and the
        // empty-state layout is shown.
        assertNull(new VaultDatabase(documents).getDocuments());
        assertEquals(View.VISIBLE, documents.emptyLayout.getVisibility());
    }

    @Test
    public void documentsAreFoundByTheirMimeTypeOrAnUpperCaseExtension() throws Exception {
        MediaFake.add("file", "Documents/SCAN.PDF", "media_type", 0);
        // This file has no extension, only a pdf mime type, so it can match only by that column.
        MediaFake.add("file", "Documents/contract", "media_type", 0, "mime_type", "application/pdf");
        DocumentActivity documents = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        documents.findViewById(R.id.fab).performClick();
        Intent pick = shadowOf(documents).getNextStartedActivityForResult().intent;
        Activity_Alldocuments picker = Robolectric.buildActivity(Activity_Alldocuments.class, pick).setup().get();
        // Four items: report.pdf, sheet.xlsx, SCAN.PDF and contract; notes.txt is still left out.
        assertEquals(4, picker.recyclerView.getAdapter().getItemCount());
    }
}
