/*
 * Handles the buttons of the photo selection panel, with the type fixed at construction choosing
 * the action. Types 0 and the default build a confirmation dialog through confirm. Their confirm
 * button gets a DialogButtonListener with action 7 to move out or 8 to delete. Type 1 lists the
 * other albums in a dialog whose item taps go to an ItemClickListener with code 2. The count shown
 * in messages is the host's pickerIndex.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.DialogButtonListener;
import app.listeners.DialogDismissListener;
import app.listeners.ItemClickListener;
import app.vault.VaultFileManager;

import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;

import java.util.ArrayList;

/**
 * The selection panel of ActivityPhoto: type 0 asks to move the selected photos out, 1 lists the
 * albums to move them to, any other type asks before deleting them.
 */
public final class PhotoMenuClickListener implements View.OnClickListener {
    public final ActivityPhoto photoActivity;
    public final int type;

    public PhotoMenuClickListener(ActivityPhoto photoActivity, int type) {
        this.photoActivity = photoActivity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // Action 7 travels to the DialogButtonListener on the confirm button, which acts
                // when the user accepts.
                confirm(2131558811, "Are you sure you want to move " + photoActivity.pickerIndex + " item (s) out of Gallery Lock?.", 7);
                break;
            case 1:
                ArrayList<String> others = new ArrayList<>();
                // Every album except defaultFolderName is offered as a move target.
                for (String name : photoActivity.folderNames) {
                    if (!name.equals(VaultFileManager.defaultFolderName)) {
                        others.add(name);
                    }
                }
                // With no other album there is nothing to choose, so only a toast appears and no
                // dialog opens.
                if (others.isEmpty()) {
                    Toast.makeText(photoActivity, photoActivity.getString(2131952247), Toast.LENGTH_LONG).show();
                    break;
                }
                Dialog dialog = new Dialog(photoActivity);
                dialog.setContentView(2131558635);
                ListView list = dialog.findViewById(2131362443);
                // The list comes from the content view set just above, so it exists before the
                // adapter and click listener are attached.
                dialog.show();
                list.setAdapter(new ArrayAdapter(photoActivity, android.R.layout.simple_list_item_1, android.R.id.text1, others));
                // Code 2 tells ItemClickListener which action to take; it also gets the dialog and
                // the list.
                list.setOnItemClickListener(new ItemClickListener(this, list, dialog, 2));
                break;
            default:
                // Action 8 reaches the confirm button's DialogButtonListener, as with 7 for
                // moving.
                confirm(2131558578, "This " + photoActivity.pickerIndex + " (s) photo will be delete and can not be Recovered.", 8);
                break;
        }
    }

    /**
     * Builds the dialog from the given layout and sets the message text. The cancel button only
     * dismisses the dialog, with code 16. The confirm button carries the action code.
     */
    private void confirm(int layout, String message, int action) {
        Dialog dialog = new Dialog(photoActivity, 2132017495);
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(2131363127)).setText(message);
        dialog.findViewById(2131363120).setOnClickListener(new DialogDismissListener(dialog, 16));
        dialog.findViewById(2131363122).setOnClickListener(new DialogButtonListener(this, dialog, action));
        dialog.show();
    }
}
