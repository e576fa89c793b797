/*
 * Opens a confirmation dialog when a folder in the video or photo folder list is long-pressed. It
 * takes the folder name at the pressed position from the host's folderNames and puts it into the
 * dialog message. The cancel button gets a DialogDismissListener and the delete button a
 * DeleteFolderConfirmListener carrying the name and position. The dialog is then shown and the
 * long press reported as consumed.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

public final class FolderLongClickListener implements AdapterView.OnItemLongClickListener {
    // 0: ActivityVideo, otherwise: ActivityPhoto
    public final int kind;
    /**
     * Must be an ActivityVideo when kind is 0 and an ActivityPhoto otherwise.
     * DeleteFolderConfirmListener reads it back through this listener to reach the database.
     */
    public final BaseActivity host;

    public FolderLongClickListener(BaseActivity host, int variant) {
        this.kind = variant;
        this.host = host;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                ActivityVideo host = (ActivityVideo) this.host;
                // position indexes folderNames directly, so the list must show folders in
                // folderNames order. The same position is later used to remove the album entry
                // from preferences.
                String name = (String) host.folderNames.get(position);
                Dialog dialog = new Dialog(host.activity, 2132017495);
                dialog.setContentView(2131558578);
                LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(2131363120);
                LinearLayout deleteBtn = (LinearLayout) dialog.findViewById(2131363122);
                TextView msg = (TextView) dialog.findViewById(2131363127);
                msg.setText("This " + name + "Folder will be delete and can not be Recovered.");
                cancelBtn.setOnClickListener(new DialogDismissListener(dialog, 1));
                // Kind 0 selects the video delete path, and cancel uses DialogDismissListener
                // variant 1.
                deleteBtn.setOnClickListener(new DeleteFolderConfirmListener(this, name, position, dialog, 0));
                dialog.show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
            default: {
                ActivityPhoto host = (ActivityPhoto) this.host;
                String name = (String) host.folderNames.get(position);
                Dialog dialog = new Dialog(host.activity, 2132017495);
                dialog.setContentView(2131558578);
                LinearLayout cancelBtn = (LinearLayout) dialog.findViewById(2131363120);
                LinearLayout deleteBtn = (LinearLayout) dialog.findViewById(2131363122);
                TextView msg = (TextView) dialog.findViewById(2131363127);
                msg.setText("This " + name + "Folder will be delete and can not be Recovered.");
                // The photo path uses cancel variant 19 and gives the delete listener kind 1.
                cancelBtn.setOnClickListener(new DialogDismissListener(dialog, 19));
                deleteBtn.setOnClickListener(new DeleteFolderConfirmListener(this, name, position, dialog, 1));
                dialog.show();
                return true;
            }
        }
    }
}
