package actions;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.dialogs.DialogUtils;
import app.vault.VaultDatabase;

import app.vault.FileMover;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Audio;

import java.io.File;
import java.util.ArrayList;

/**
 * Confirm button of the audio dialogs. Mode 0 deletes the selected songs (vault file and row); any
 * other mode moves each one back to its original path, has it scanned and drops its row.
 */
public final class AudioConfirmListener implements View.OnClickListener {

    public final int mode;
    public final Audioactivity activity;
    public final Dialog dialog;

    public AudioConfirmListener(Audioactivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        VaultDatabase database = this.activity.dbHelper;
        ArrayList audios = this.activity.audioList;
        // From the last index down, so removing an entry does not shift the ones still to visit.
        for (int i = audios.size() - 1; i >= 0; i--) {
            Audio audio = (Audio) audios.get(i);
            // Entries whose id is not in the selection are left untouched, in the list and in the
            // database.
            if (!this.activity.selectedSongs.contains(audio.getId())) {
                continue;
            }
            if (this.mode == 0) {
                // The result of delete is ignored; the row and list entry go in either case.
                new File(audio.getNewAudiopath()).delete();
            } else if (FileMover.move(audio.getNewAudiopath(), audio.getAudiopath())) {
                new File(audio.getNewAudiopath()).delete();
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                mediaScanIntent.setData(Uri.fromFile(new File(audio.getAudiopath())));
                // The scan broadcast lets the media store list the restored file again.
                this.activity.sendBroadcast(mediaScanIntent);
            } else {
                continue;
            }
            database.deleteAudio(audio.getId());
            audios.remove(i);
        }
        DialogUtils.dismissSafely(this.dialog);
        if (this.activity.actionMode != null) {
            this.activity.actionMode.finish();
        }
        // An emptied list swaps to the empty layout instead of refreshing the adapter.
        if (audios.size() > 0) {
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.relativelayout.setVisibility(View.GONE);
            this.activity.linlay.setVisibility(View.VISIBLE);
        }
        // Only deletion shows a toast; a restore ends silently.
        if (this.mode == 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        }
    }
}
