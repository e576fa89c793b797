/*
 * Drives the multi-select action mode of the video grid (kind 0) and the photo grid. Creating the
 * mode stores it on the host and inflates the menu, and preparing it shows the folder list and
 * hides the bottom panel. Each checked-state change toggles one item and updates the host's
 * counter and the title. The select-all menu item alternates between marking every item and
 * clearing them, and destroying the mode clears all selection and restores the panels. Selection
 * is held in three places kept in step: the adapter's selected array, its checkedItems map, and
 * the host counter (pickCount for video, pickerIndex for photo).
 */
package app.listeners;

import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import app.base.BaseActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

public final class SelectionActionModeCallback implements AbsListView.MultiChoiceModeListener {
    // 0: ActivityVideo, otherwise: ActivityPhoto
    public final int kind;
    public final BaseActivity host;

    public SelectionActionModeCallback(BaseActivity host, int variant) {
        this.kind = variant;
        this.host = host;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (this.kind) {
            case 0: {
                boolean handled = false;
                // Only this one menu id is handled; any other item returns false, meaning
                // unhandled.
                if (item.getItemId() == 2131362943) {
                    ActivityVideo host = (ActivityVideo) this.host;
                    // multiSelect records whether everything is selected right now. If it is, this
                    // press clears all items; otherwise it selects all of them.
                    if (host.multiSelect) {
                        item.setIcon(2131231227);
                        host.multiSelect = false;
                        int i = 0;
                        while (i < host.videoAdapter.selected.length) {
                            host.videoAdapter.selected[i] = false;
                            i++;
                        }
                        mode.setTitle("0 Selected");
                        MediaGridAdapter adapter = host.videoAdapter;
                        // A fresh SparseBooleanArray drops every checked entry at once, and the
                        // counter is reset to 0 to match it.
                        adapter.checkedItems = new SparseBooleanArray();
                        adapter.notifyDataSetChanged();
                        host.videoAdapter.notifyDataSetChanged();
                        host.pickCount = 0;
                    } else {
                        item.setIcon(2131231226);
                        host.multiSelect = true;
                        int i = 0;
                        while (i < host.videoAdapter.selected.length) {
                            host.videoAdapter.selected[i] = true;
                            // Each index is marked both in the flag array and in checkedItems, so
                            // a later tap on it in onItemCheckedStateChanged counts as an uncheck.
                            host.videoAdapter.checkedItems.put(i, true);
                            i++;
                        }
                        // Title and counter both take the item count. Example: 5 items give "5
                        // Selected" and pickCount 5.
                        mode.setTitle(host.videoAdapter.items.size() + " Selected");
                        host.pickCount = host.videoAdapter.items.size();
                        host.videoAdapter.notifyDataSetChanged();
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                boolean handled = false;
                if (item.getItemId() == 2131362943) {
                    ActivityPhoto host = (ActivityPhoto) this.host;
                    // Same toggle for photos, with selectingMode as the flag and pickerIndex as
                    // the counter.
                    if (host.selectingMode) {
                        item.setIcon(2131231227);
                        host.selectingMode = false;
                        int i = 0;
                        while (i < host.photoAdapter.selected.length) {
                            host.photoAdapter.selected[i] = false;
                            i++;
                        }
                        mode.setTitle("0 Selected");
                        MediaGridAdapter adapter = host.photoAdapter;
                        adapter.checkedItems = new SparseBooleanArray();
                        adapter.notifyDataSetChanged();
                        host.pickerIndex = 0;
                        host.photoAdapter.notifyDataSetChanged();
                    } else {
                        item.setIcon(2131231226);
                        host.selectingMode = true;
                        int i = 0;
                        while (i < host.photoAdapter.selected.length) {
                            host.photoAdapter.selected[i] = true;
                            host.photoAdapter.checkedItems.put(i, true);
                            i++;
                        }
                        mode.setTitle(host.photoAdapter.items.size() + " Selected");
                        host.pickerIndex = host.photoAdapter.items.size();
                        host.photoAdapter.notifyDataSetChanged();
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                ((ActivityVideo) this.host).actionMode = mode;
                mode.getMenuInflater().inflate(2131689472, menu);
                // Returning true lets the mode start. Both kinds inflate the same menu resource.
                return true;
            default:
                ((ActivityPhoto) this.host).actionMode = mode;
                mode.getMenuInflater().inflate(2131689472, menu);
                return true;
        }
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        switch (this.kind) {
            case 0: {
                // Runs whenever the mode ends, including through actionMode.finish(). Flags,
                // counter and checkedItems are all cleared so the next mode starts empty.
                // actionMode is set to null, so grid taps play videos again.
                for (int i = 0; i < ((ActivityVideo) this.host).videoAdapter.selected.length; i++) {
                    ((ActivityVideo) this.host).videoAdapter.selected[i] = false;
                }
                ((ActivityVideo) this.host).pickCount = 0;
                MediaGridAdapter adapter = ((ActivityVideo) this.host).videoAdapter;
                adapter.checkedItems = new SparseBooleanArray();
                adapter.notifyDataSetChanged();
                ((ActivityVideo) this.host).folderListLayout.setVisibility(8);
                ((ActivityVideo) this.host).folderPanel.setVisibility(0);
                ((ActivityVideo) this.host).actionMode = null;
                return;
            }
            default: {
                // Photo path of the same reset, which also makes the bottom bar visible again.
                for (int i = 0; i < ((ActivityPhoto) this.host).photoAdapter.selected.length; i++) {
                    ((ActivityPhoto) this.host).photoAdapter.selected[i] = false;
                }
                ((ActivityPhoto) this.host).pickerIndex = 0;
                MediaGridAdapter adapter = ((ActivityPhoto) this.host).photoAdapter;
                adapter.checkedItems = new SparseBooleanArray();
                adapter.notifyDataSetChanged();
                ((ActivityPhoto) this.host).folderOverlayLayout.setVisibility(8);
                ((ActivityPhoto) this.host).bottomBar.setVisibility(0);
                ((ActivityPhoto) this.host).actionMode = null;
                return;
            }
        }
    }

    @Override
    public final void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        switch (this.kind) {
            case 0: {
                ActivityVideo host = (ActivityVideo) this.host;
                host.videoGrid.getCheckedItemCount();
                MediaGridAdapter adapter = host.videoAdapter;
                boolean[] sel = adapter.selected;
                // The flag is inverted rather than copied from checked. checkedItems alone decides
                // whether the counter goes up or down.
                sel[position] = !sel[position];
                boolean isChecked = adapter.checkedItems.get(position);
                boolean addOrRemove = !isChecked;
                ActivityVideo listener = (ActivityVideo) adapter.activity;
                // An unchecked position is added and the count raised; a checked one is deleted
                // and the count lowered. The count is changed through adapter.activity but read
                // from host below, so both must be the same activity. Example: taps on two
                // different items give "2 Selected".
                if (!isChecked) {
                    adapter.checkedItems.put(position, addOrRemove);
                    listener.pickCount++;
                } else {
                    adapter.checkedItems.delete(position);
                    listener.pickCount--;
                }
                adapter.notifyDataSetChanged();
                mode.setTitle(host.pickCount + " Selected");
                // With more than one item selected the folder layout is set GONE; with 0 or 1 it
                // is VISIBLE. A count of 2 hides it.
                if (host.pickCount > 1) {
                    host.folderLayout.setVisibility(8);
                } else {
                    host.folderLayout.setVisibility(0);
                }
                return;
            }
            default: {
                ActivityPhoto host = (ActivityPhoto) this.host;
                host.photoGrid.getCheckedItemCount();
                MediaGridAdapter adapter = host.photoAdapter;
                boolean[] sel = adapter.selected;
                sel[position] = !sel[position];
                boolean isChecked = adapter.checkedItems.get(position);
                boolean addOrRemove = !isChecked;
                ActivityPhoto listener = (ActivityPhoto) adapter.activity;
                if (!isChecked) {
                    // Same bookkeeping for photos, with pickerIndex as the counter and
                    // createFolderLayout as the layout shown or hidden.
                    adapter.checkedItems.put(position, addOrRemove);
                    listener.pickerIndex++;
                } else {
                    adapter.checkedItems.delete(position);
                    listener.pickerIndex--;
                }
                adapter.notifyDataSetChanged();
                mode.setTitle(host.pickerIndex + " Selected");
                if (host.pickerIndex > 1) {
                    host.createFolderLayout.setVisibility(8);
                } else {
                    host.createFolderLayout.setVisibility(0);
                }
                return;
            }
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                ((ActivityVideo) this.host).folderListLayout.setVisibility(0);
                ((ActivityVideo) this.host).folderPanel.setVisibility(8);
                return false;
            default:
                ((ActivityPhoto) this.host).folderOverlayLayout.setVisibility(0);
                ((ActivityPhoto) this.host).bottomBar.setVisibility(8);
                return false;
        }
    }
}
