/*
 * Shares the selected hidden videos in one step. The callbacks run in order: the dialog, then the
 * copying in the background, then one send intent on the UI thread. pendingItems belongs to the
 * activity and is cleared at the start of each run, so only the copies from this run get shared.
 * outputFile ends up holding the last copy written and decides whether anything is shared at all.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ActionMode;

import androidx.core.content.FileProvider;

import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import app.vault.VaultFileManager;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Copies each selected hidden video into shareDir and adds a file Uri for each one to
 * pendingItems. The share intent carries every copy in pendingItems.
 */
public final class ShareVideoTask extends AsyncTask {
    public final ActivityVideo activity;
    /**
     * 1048576 bytes, that is 1 MiB, is the upper bound on how much a single read asks for.
     */
    public final int bufferSize;
    public int bytesRead;
    /**
     * Length asked for by the most recent read. It is recomputed before each read as the smaller
     * of available() and bufferSize.
     */
    public int currentChunk;
    public byte[] buffer;
    public String fileName = null;
    public File outputFile = null;
    public ProgressDialog progressDialog;

    public ShareVideoTask(ActivityVideo videoActivity) {
        this.activity = videoActivity;
        this.bufferSize = 1048576;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        VaultFileManager.createDirectory(VaultFileManager.shareDir);
        ActivityVideo videoActivity = this.activity;
        videoActivity.pendingItems.clear();
        // Flags are read by position against the static hiddenVideos list, so the two must line
        // up.
        for (int index = 0; index < videoActivity.videoAdapter.selected.length; index++) {
            if (videoActivity.videoAdapter.selected[index]) {
                // The time stamp only changes once per second, so the loop index is added to the
                // file name below to tell copies apart. For example, stamp S and index 3 give S +
                // "3.mp4".
                this.fileName = "GalleryLock_".concat(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                try {
                    FileInputStream fileInputStream = new FileInputStream(((HidePhotoModel) ActivityVideo.hiddenVideos.get(index)).getImg());
                    this.currentChunk = Math.min(fileInputStream.available(), this.bufferSize);
                    this.buffer = new byte[this.currentChunk];
                    this.bytesRead = fileInputStream.read(this.buffer, 0, this.currentChunk);
                    this.outputFile = new File(VaultFileManager.shareDir, this.fileName + index + ".mp4");
                    DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(this.outputFile));
                    while (this.bytesRead > 0) {
                        dataOutputStream.write(this.buffer, 0, this.currentChunk);
                        this.currentChunk = Math.min(fileInputStream.available(), this.bufferSize);
                        this.bytesRead = fileInputStream.read(this.buffer, 0, this.currentChunk);
                    }
                    // A Uri is added only when the copy got this far without an exception. A
                    // failed video is printed and skipped, and the loop goes on.
                    videoActivity.pendingItems.add(Uri.fromFile(this.outputFile));
                    fileInputStream.close();
                    dataOutputStream.flush();
                    dataOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // "valid" is returned even if some or all of the copies failed.
        return "valid";
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        this.progressDialog.dismiss();
        if (!str.equals("error")) {
            ActivityVideo videoActivity = this.activity;
            ActionMode actionMode = videoActivity.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            // When no copy was started, for example because nothing was selected, the method logs
            // and returns without sending anything.
            if (this.outputFile == null || !this.outputFile.exists()) {
                Log.e("ShareVideo", "File 'temp' is null or does not exist.");
                return;
            }
            try {
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                // NEW_TASK is set on the intent before it is started from the activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Activity activity = videoActivity.activity;
                ArrayList<Uri> uris = new ArrayList<>();
                for (Object item : videoActivity.pendingItems) {
                    // Each stored file Uri is turned back into a File and wrapped by FileProvider,
                    // so the receiving app gets content Uris.
                    uris.add(FileProvider.getUriForFile(activity, "com.ss.gallerylock.vault.hidephoto.fileprovider", new File(((Uri) item).getPath())));
                }
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                intent.setType("video/*");
                activity.startActivity(intent);
            } catch (IllegalArgumentException e) {
                Log.e("ShareVideo", "Error creating file URI: " + e.getMessage(), e);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground and creates the dialog that onPostExecute closes.
        ActivityVideo videoActivity = this.activity;
        this.progressDialog = new ProgressDialog(videoActivity.activity);
        this.progressDialog.setMessage(videoActivity.getString(R.string.preparing));
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.show();
    }
}
