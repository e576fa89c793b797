/*
 * Plays one hidden video by first copying it to a fresh .mp4 in shareDir, then opening that copy
 * in a viewer app. execute must be passed one argument, the list position as a String.
 * doInBackground parses it and checks it against the static ActivityVideo.hiddenVideos before
 * copying. fileName connects the two callbacks: it is set in doInBackground and used again in
 * onPostExecute to find the copy.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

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
import java.util.Date;

public final class PlayVideoTask extends AsyncTask {
    public final ActivityVideo activity;
    /**
     * 1048576 bytes, that is 1 MiB, is the upper bound on how much a single read asks for.
     */
    public final int bufferSize;
    public int bytesRead;
    public byte[] buffer;
    public String fileName = null;
    public File outputFile = null;
    public String position;
    public ProgressDialog progressDialog;

    public PlayVideoTask(ActivityVideo videoActivity) {
        this.activity = videoActivity;
        this.bufferSize = 1048576;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // A value that is not a number, or is outside the list, returns "invalid" without opening
        // any file.
        this.position = (String) objArr[0];
        VaultFileManager.createDirectory(VaultFileManager.shareDir);
        // The name is set before any check; onPostExecute rebuilds the path from it.
        this.fileName = "GalleryLock_".concat(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        int index;
        try {
            index = Integer.parseInt(this.position);
        } catch (NumberFormatException e) {
            Log.e("Error", "Invalid position parameter: " + this.position);
            return "invalid";
        }
        if (ActivityVideo.hiddenVideos == null || index < 0 || index >= ActivityVideo.hiddenVideos.size()) {
            Log.e("Error", "Index out of bounds or data list is null/empty. Index: " + index);
            return "invalid";
        }
        HidePhotoModel model = (HidePhotoModel) ActivityVideo.hiddenVideos.get(index);
        String imagePath = model.getImg();
        if (imagePath == null || imagePath.isEmpty()) {
            Log.e("Error", "Image path is null or empty at index: " + index);
            return "invalid";
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(imagePath);
            // The buffer is allocated once, sized by the first chunk. For example, 300000
            // available bytes gives a 300000-byte buffer, while 5000000 bytes is capped at
            // 1048576.
            int chunkSize = Math.min(fileInputStream.available(), this.bufferSize);
            this.buffer = new byte[chunkSize];
            this.bytesRead = fileInputStream.read(this.buffer, 0, chunkSize);
            this.outputFile = new File(VaultFileManager.shareDir, this.fileName + ".mp4");
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(this.outputFile));
            // Each pass writes exactly bytesRead bytes, and the loop ends once a read gives 0 or
            // -1.
            while (this.bytesRead > 0) {
                dataOutputStream.write(this.buffer, 0, this.bytesRead);
                chunkSize = Math.min(fileInputStream.available(), this.bufferSize);
                this.bytesRead = fileInputStream.read(this.buffer, 0, chunkSize);
            }
            fileInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();
            return "valid";
        } catch (FileNotFoundException e) {
            Log.e("Error", "File not found: " + e.getMessage());
            e.printStackTrace();
            return "invalid";
        } catch (IOException e2) {
            Log.e("Error", "IO Exception: " + e2.getMessage());
            e2.printStackTrace();
            return "invalid";
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        this.progressDialog.dismiss();
        // Playback starts only after the copy returned "valid"; "invalid" skips the viewer.
        if (str.equals("valid")) {
            File file = new File(VaultFileManager.shareDir + this.fileName + ".mp4");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ActivityVideo videoActivity = this.activity;
            intent.setDataAndType(FileProvider.getUriForFile(videoActivity.activity, "com.ss.gallerylock.vault.hidephoto.fileprovider", file), "video/*");
            videoActivity.startActivity(intent);
        }
    }

    @Override
    public final void onPreExecute() {
        // Runs before doInBackground and creates the dialog that onPostExecute closes.
        ActivityVideo videoActivity = this.activity;
        this.progressDialog = new ProgressDialog(videoActivity.activity);
        this.progressDialog.setMessage(videoActivity.getString(R.string.playing));
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.show();
    }
}
