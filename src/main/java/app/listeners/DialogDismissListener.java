/*
 * Closes a dialog when a view is clicked, with the type code choosing how. Codes 0 and 16 call
 * Dialog.dismiss directly. Every other code, unlisted ones included, goes through
 * DialogUtils.dismissSafely. VideoActionListener, for example, attaches it to confirmation buttons
 * with codes 2 and 3.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import app.dialogs.DialogUtils;

public final class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * Any int is accepted; only 0 and 16 take the direct path, and all other values share the
     * dismissSafely path.
     */
    public final int type;


    public DialogDismissListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog =dialog;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:

                // Direct dismiss; unlike most codes, this one skips DialogUtils.
                dialog.dismiss();
                break;

            case 1:

                // Cases 1 to 15 and 17 to 19 do exactly what the default branch does.
                DialogUtils.dismissSafely(dialog);
                break;

            case 2:

                DialogUtils.dismissSafely(dialog);
                break;

            case 3:

                DialogUtils.dismissSafely(dialog);
                break;

            case 4:

                DialogUtils.dismissSafely(dialog);
                break;

            case 5:

                DialogUtils.dismissSafely(dialog);
                break;

            case 6:


                DialogUtils.dismissSafely(dialog);
                break;

            case 7:

                DialogUtils.dismissSafely(dialog);
                break;

            case 8:

                DialogUtils.dismissSafely(dialog);
                break;

            case 9:

                DialogUtils.dismissSafely(dialog);
                break;

            case 10:

                DialogUtils.dismissSafely(dialog);
                break;

            case 11:

                DialogUtils.dismissSafely(dialog);
                break;

            case 12:

                DialogUtils.dismissSafely(dialog);
                break;

            case 13:

                DialogUtils.dismissSafely(dialog);
                break;

            case 14:

                DialogUtils.dismissSafely(dialog);
                break;

            case 15:

                DialogUtils.dismissSafely(dialog);
                break;

            case 16:

                // Same direct dismiss as code 0.
                dialog.dismiss();
                break;

            case 17:

                DialogUtils.dismissSafely(dialog);
                break;

            case 18:

                DialogUtils.dismissSafely(dialog);
                break;

            case 19:

                DialogUtils.dismissSafely(dialog);
                break;

            default:

                DialogUtils.dismissSafely(dialog);
                break;
        }
    }
}
