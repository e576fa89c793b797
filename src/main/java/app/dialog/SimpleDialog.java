/*
 * Dialog themed with Theme_BCS whose content view depends on mode, which is fixed at construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ss.gallerylock.vault.hidephoto.R;

public final class SimpleDialog extends Dialog {

    public final int mode;

    // Constructor with int flag (e.g., 0 or 1)
    public SimpleDialog(Context context, int mode) {
        super(context, R.style.Theme_BCS);
        this.mode = mode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Mode 0 shows dialog_spin; every other value shows dialog_result, with super.onCreate
        // called first in both cases.
        switch (mode) {
            case 0:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_spin);
                break;
            default:
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_result);
        }
    }
}
