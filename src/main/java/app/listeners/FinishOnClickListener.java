/*
 * Finishes the given VideoPickerActivity whatever the kind or the dialog button pressed, since
 * both case 0 and the default branch lead to finish().
 */
package app.listeners;

import android.content.DialogInterface;

import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final VideoPickerActivity activity;


    public FinishOnClickListener(VideoPickerActivity videoPickerActivity, int i) {
        this.kind = i;
        this.activity = videoPickerActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
            default:
                this.activity.finish();
                return;
        }
    }
}
