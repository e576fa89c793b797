/*
 * Moves hidden media into the folder tapped in a folder-list dialog, then refreshes the screen and
 * closes the dialog. Kind 0 moves every video flagged in the video adapter's selected array. Kind
 * 1 moves only the photo shown in the pager. Any other kind moves every photo flagged in the photo
 * adapter. The listener field holds whatever opened the dialog: a VideoActionListener, the
 * ActivityPhoto itself or a PhotoMenuClickListener, depending on kind. Each branch casts it to
 * reach the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.gallery.PhotoMenuClickListener;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    // moves the selected media into the folder picked from the list
    public final int kind;
    public final View.OnClickListener listener;
    public final ListView listView;
    public final Dialog dialog;

    public ItemClickListener(View.OnClickListener host, ListView list, Dialog popup, int variant) {
        this.kind = variant;
        this.listener = host;
        this.listView = list;
        this.dialog = popup;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                // getItemAtPosition returns the folder name shown on the tapped row, which becomes
                // the new folder value.
                String folder = (String) this.listView.getItemAtPosition(position);
                int i = 0;
                // selected[i] is paired with the static ActivityVideo.hiddenVideos.get(i), so the
                // adapter's flags must line up with that list index by index.
                while (i < ((VideoActionListener) this.listener).activity.videoAdapter.selected.length) {
                    if (((VideoActionListener) this.listener).activity.videoAdapter.selected[i]) {
                        ActivityVideo host = ((VideoActionListener) this.listener).activity;
                        String itemId = ((HidePhotoModel) ActivityVideo.hiddenVideos.get(i)).getId();
                        SQLiteOpenHelper db = host.database;
                        SQLiteDatabase writable = db.getWritableDatabase();
                        // Rows are matched on id4 and their videofolderName is overwritten, with
                        // folder and id bound as arguments. Example: flags [true,false,true]
                        // update only the ids of items 0 and 2.
                        writable.execSQL("update hideVideo SET videofolderName=? where id4=?",
                            new Object[]{folder, itemId});
                    }
                    i++;
                }
                // The list is reloaded once after all updates. The action mode is then finished,
                // which runs its callback's onDestroyActionMode and resets the selection.
                ActivityVideo.loadVideos(((VideoActionListener) this.listener).activity);
                ActionMode action = ((VideoActionListener) this.listener).activity.actionMode;
                if (action != null) {
                    action.finish();
                }
                // After the dialog closes, the folder list is set GONE and the folder panel
                // VISIBLE again.
                this.dialog.dismiss();
                ((VideoActionListener) this.listener).activity.folderListLayout.setVisibility(8);
                ((VideoActionListener) this.listener).activity.folderPanel.setVisibility(0);
                return;
            }
            case 1: {
                String folder = (String) this.listView.getItemAtPosition(position);
                ActivityPhoto host = (ActivityPhoto) this.listener;
                // The pager's current photo is moved, then removed from hiddenPhotos because it
                // has left the open folder, and folderStore is told to redraw.
                host.photoDatabase.updatePhotoFolder(folder,
                    ((HidePhotoModel) host.hiddenPhotos
                        .get(host.photoPager.getCurrentItem())).getId());
                ((ActivityPhoto) this.listener).hiddenPhotos.remove(((ActivityPhoto) this.listener).photoPager.getCurrentItem());
                ((ActivityPhoto) this.listener).folderStore.notifyDataSetChanged();
                ActionMode action = ((ActivityPhoto) this.listener).actionMode;
                if (action != null) {
                    action.finish();
                }
                this.dialog.dismiss();
                // With photos left the method stops here. Once the last one is moved, the empty
                // layout is shown and the action overlay hidden.
                if (((ActivityPhoto) this.listener).hiddenPhotos.size() > 0) {
                    return;
                }
                ((ActivityPhoto) this.listener).emptyLayout.setVisibility(0);
                ((ActivityPhoto) this.listener).actionOverlayLayout.setVisibility(8);
                return;
            }
            default: {
                String folder = (String) this.listView.getItemAtPosition(position);
                int i = 0;
                // Same scan as kind 0, but each flagged photo goes through
                // photoDatabase.updatePhotoFolder, and the photos are reloaded afterwards.
                while (i < ((PhotoMenuClickListener) this.listener).photoActivity.photoAdapter.selected.length) {
                    if (((PhotoMenuClickListener) this.listener).photoActivity.photoAdapter.selected[i]) {
                        ActivityPhoto photo = ((PhotoMenuClickListener) this.listener).photoActivity;
                        String itemId = ((HidePhotoModel) photo.hiddenPhotos.get(i)).getId();
                        photo.photoDatabase.updatePhotoFolder(folder, itemId);
                    }
                    i++;
                }
                ActivityPhoto.loadPhotos(((PhotoMenuClickListener) this.listener).photoActivity);
                ActionMode action = ((PhotoMenuClickListener) this.listener).photoActivity.actionMode;
                if (action != null) {
                    action.finish();
                }
                this.dialog.dismiss();
                ((PhotoMenuClickListener) this.listener).photoActivity.folderOverlayLayout.setVisibility(8);
                return;
            }
        }
    }
}
