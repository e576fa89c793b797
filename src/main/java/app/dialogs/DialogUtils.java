package app.dialogs;

import android.app.Dialog;

public final class DialogUtils {

    /** Dismisses a dialog that is showing; a null dialog or a window already gone is ignored. */
    public static void dismissSafely(Dialog dialog) {
        // Any exception from the check or the dismiss is printed and never rethrown.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
