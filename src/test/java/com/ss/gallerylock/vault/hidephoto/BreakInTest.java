/*
 * Robolectric tests of the break-in alert list, the image viewer and swipe deletion, all reading
 * intruder records from VaultDatabase. Each test first empties the Intruder table and then inserts
 * records with record. row lays the list out at an exact 1080 by 1920 so a position has a view
 * holder. The list and the viewer show the newest record first: the record inserted last sits at
 * position 0.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import alert.AlertSwipeCallback;
import app.vault.VaultDatabase;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.BreakActivity.ShowBreakInAlertimgActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Break-in list, viewer, swipe delete. */
@RunWith(RobolectricTestRunner.class)
public class BreakInTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @org.junit.Before
    public void noRecords() {
        // the vault database lives on external storage, which outlives a test
        new VaultDatabase(app).getWritableDatabase().delete("Intruder", null, null);
    }

    /**
     * Builds a record with an image path in the app's files folder named from the PIN, the same
     * date for every record, status "1" and the PIN as its password.
     */
    private void record(String pin, String time) {
        Intruder intruder = new Intruder();
        intruder.setImgIntruder(app.getFilesDir() + "/IMG_" + pin + ".jpg");
        intruder.setPacName(app.getPackageName());
        intruder.setDate("01 Jan 2025");
        intruder.setTime(time);
        intruder.setStatus("1");
        intruder.setPassword(pin);
        new VaultDatabase(app).insertIntruder(intruder);
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // An exact measure fixes the list's size, so the rows up to the requested position are
        // laid out and have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsEachRecordOrTheEmptyView() {
        BreakinAlertdataActivity empty = Robolectric.setupActivity(BreakinAlertdataActivity.class);
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());
        // With no records the header is hidden, so the clear-all action cannot be reached.
        assertEquals(View.GONE, empty.listHeader.getVisibility());

        record("1111", "10:00 AM");
        record("2222", "10:05 AM");
        BreakinAlertdataActivity activity = Robolectric.setupActivity(BreakinAlertdataActivity.class);
        // The record inserted last, 2222, is at position 0.
        View newest = row(activity.recyclerView, 0).itemView;
        // Date and time are joined by a bar with two spaces on each side.
        assertEquals("01 Jan 2025  |  10:05 AM", ((TextView) newest.findViewById(R.id.date)).getText().toString());
        assertEquals("2222", ((TextView) newest.findViewById(R.id.password)).getText().toString());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // Tapping the second row opens the viewer, with its position passed as the string "1".
        row(activity.recyclerView, 1).itemView.findViewById(R.id.llnew).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBreakInAlertimgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("pos"));
    }

    @Test
    public void viewerStartsAtTheRecordAndFollowsThePage() {
        record("1111", "10:00 AM");
        record("2222", "10:05 AM");
        // Position "1" opens the older record, 1111, in the same order as the list.
        Intent intent = new Intent(app, ShowBreakInAlertimgActivity.class).putExtra("pos", "1");
        ShowBreakInAlertimgActivity activity = Robolectric.buildActivity(ShowBreakInAlertimgActivity.class, intent).setup().get();
        assertEquals("1111", activity.txtpassword.getText().toString());
        // Moving to page 0 updates the shown password and date to the newest record.
        activity.viewpager.setCurrentItem(0, false);
        assertEquals("2222", activity.txtpassword.getText().toString());
        assertEquals("01 Jan 2025  |  10:05 AM", activity.txtdate.getText().toString());
    }

    @Test
    public void swipeDeletesTheRecordAndTheLastOneShowsTheEmptyView() {
        record("1111", "10:00 AM");
        BreakinAlertdataActivity activity = Robolectric.setupActivity(BreakinAlertdataActivity.class);
        // onSwiped is called directly with a left swipe on the only row, with the activity passed
        // for both parameters.
        new AlertSwipeCallback(activity, activity).onSwiped(row(activity.recyclerView, 0), ItemTouchHelper.LEFT);
        assertEquals(0, new VaultDatabase(app).getIntruders().size());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.listHeader.getVisibility());
    }

    @Test
    public void theHeaderClearsAllRecordsAfterAsking() {
        record("1111", "10:00 AM");
        record("2222", "10:05 AM");
        BreakinAlertdataActivity activity = Robolectric.setupActivity(BreakinAlertdataActivity.class);
        activity.listHeader.performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Tapping the header only opens the dialog; nothing is deleted until yes is pressed.
        assertEquals(2, new VaultDatabase(app).getIntruders().size());
        ask.findViewById(R.id.ll_yes).performClick();
        assertEquals(0, new VaultDatabase(app).getIntruders().size());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    @Test
    public void viewerWithNoRecordReturnsToTheMainScreen() {
        // With no records, position "0" has nothing to show, so the viewer finishes and starts
        // MainActivity.
        Intent intent = new Intent(app, ShowBreakInAlertimgActivity.class).putExtra("pos", "0");
        ShowBreakInAlertimgActivity activity = Robolectric.buildActivity(ShowBreakInAlertimgActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TOP is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
