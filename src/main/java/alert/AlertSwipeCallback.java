/*
 * Deletes a break-in record when its row is swiped left or right: the Intruder at the adapter
 * position is looked up, its database row deleted by id, then it leaves the adapter list with an
 * item-removal notice. Once no rows remain, the header is hidden and the empty layout shown.
 * Dragging is off, as the drag flags are 0 and onMove returns false.
 */
package alert;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.AlbumAdapter;

import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;

import swipe.IntruderPresenter;

/**
 * Swiping a break-in row left or right deletes that record.
 */
public final class AlertSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final IntruderPresenter m;

    public AlertSwipeCallback(Context context, BreakinAlertdataActivity activity) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.m = new IntruderPresenter(activity);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        IntruderPresenter presenter = this.m;
        presenter.getClass();
        // One position serves the lookup, the list removal and notifyItemRemoved, so it is read
        // once before anything changes.
        int pos = viewHolder.getAdapterPosition();
        BreakinAlertdataActivity breakinAlertdataActivity = presenter.activity;
        Intruder intruders = (Intruder) breakinAlertdataActivity.alertAdapter.items.get(pos);
        SQLiteOpenHelper alertDatabaseHelper = breakinAlertdataActivity.alertLoader;
        String id = intruders.getId();
        // The id goes in as a bound argument, not pasted into the SQL; if execSQL throws, the list
        // entry stays.
        alertDatabaseHelper.getWritableDatabase().execSQL("delete from Intruder where id5=?", new Object[]{id});
        AlbumAdapter albumAdapter = breakinAlertdataActivity.alertAdapter;
        albumAdapter.items.remove(pos);
        albumAdapter.notifyItemRemoved(pos);
        if (breakinAlertdataActivity.alertAdapter.items.size() == 0) {
            // 8 equals View.GONE, so the header takes no space.
            breakinAlertdataActivity.listHeader.setVisibility(8);
            breakinAlertdataActivity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
