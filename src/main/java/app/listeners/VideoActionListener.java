/*
 * Handles clicks on the video screen's action controls, with the type code choosing the action.
 * Code 0 starts a sharing task and 1 opens the video picker. Code 2 asks before moving the picked
 * items out, 3 lists the other albums to move into, and any other code asks before deleting. Each
 * confirmation dialog puts a DialogDismissListener on one button and a DialogButtonListener, given
 * this listener and the dialog, on the other.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.vault.VaultFileManager;

import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

import java.util.ArrayList;

public final class VideoActionListener implements View.OnClickListener {

    public final ActivityVideo activity;
    public final int type;


    public VideoActionListener(ActivityVideo activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:

                // A new task object is made on each click, with the activity passed in.
                new ShareVideoTask(activity).execute();
                break;


            case 1:

                this.activity.startActivity(new Intent(this.activity.activity, VideoPickerActivity.class));
                break;

            case 2:
                // pickCount is read while the dialog is built, so the message shows the selection
                // count at click time.
                Dialog dView = new Dialog(this.activity.activity, 2132017495);
                dView.setContentView(2131558811);
                LinearLayout yes = dView.findViewById(2131363120);
                LinearLayout no = dView.findViewById(2131363122);
                ((TextView) dView.findViewById(2131363127)).setText("Are you sure you want to move " + this.activity.pickCount + " item (s) out of Gallery Lock?.");
                // The view held in yes only closes the dialog; the view held in no gets
                // DialogButtonListener code 0 with this listener and the dialog.
                yes.setOnClickListener(new DialogDismissListener(dView, 2));
                no.setOnClickListener(new DialogButtonListener(this, dView, 0));
                dView.show();
                break;

            case 3:
                // Every album except the one currently open
                ArrayList<String> strings = new ArrayList<>();
                // Names are compared with equals against the open album, so only exact matches are
                // skipped and duplicate names of other albums stay in the list.
                for (int i = 0; i < this.activity.folderNames.size(); i++) {
                    if (!this.activity.folderNames.get(i).equals(VaultFileManager.defaultFolderName)) {
                        strings.add(this.activity.folderNames.get(i));
                    }
                }
                // With no other album, a toast appears instead of the dialog.
                if (strings.size() >= 1) {
                    dView = new Dialog(this.activity.activity);
                    dView.setContentView(2131558635);
                    ListView mDeleteAlbumLV = dView.findViewById(2131362443);
                    dView.show();
                    // The dialog is shown before the adapter is set; tapping a row goes to
                    // ItemClickListener code 0 with this listener, the list and the dialog.
                    mDeleteAlbumLV.setAdapter(new ArrayAdapter(this.activity.activity, 17367043, 16908308, strings));
                    mDeleteAlbumLV.setOnItemClickListener(new ItemClickListener(this, mDeleteAlbumLV, dView, 0));
                    break;
                }
                Toast.makeText(this.activity.activity, this.activity.getString(2131952247), 1).show();
                break;

            default:
                // Runs for any code other than 0 to 3.
                Dialog dView2 = new Dialog(this.activity.activity, 2132017495);
                dView2.setContentView(2131558578);
                LinearLayout yess = dView2.findViewById(2131363120);
                LinearLayout noo = dView2.findViewById(2131363122);
                ((TextView) dView2.findViewById(2131363127)).setText("This " + this.activity.pickCount + " (s) video will be delete and can not be Recovered.");
                // Same pairing as code 2, but with DialogDismissListener code 3 and
                // DialogButtonListener code 1.
                yess.setOnClickListener(new DialogDismissListener(dView2, 3));
                noo.setOnClickListener(new DialogButtonListener(this, dView2, 1));
                dView2.show();
                break;
        }
    }
}
