/*
 * Starts a DeleteFilesTask when the dialog's button is tapped, then dismisses that dialog. The int
 * given to the constructor picks the task's mode.
 */
package documents;

import android.app.Dialog;
import android.view.View;

import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;

import app.dialogs.DialogUtils;

public final class DeleteClickListener implements View.OnClickListener {

    /**
     * A value of 0 starts task mode 0, which deletes the selected files for good; any other value
     * starts mode 1, which moves them back to their original paths.
     */
    public final int mode;
    public final DocumentActivity activity;
    public final Dialog dialog;

    public DeleteClickListener(DocumentActivity activity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed even if starting the task throws, because that exception is only
        // printed and not rethrown.
        switch (this.mode) {
            case 0:
                try {
                    new DeleteFilesTask(this.activity, 0).execute(new Void[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
            default:
                try {
                    new DeleteFilesTask(this.activity, 1).execute(new Void[0]);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                DialogUtils.dismissSafely(this.dialog);
                return;
        }
    }
}
