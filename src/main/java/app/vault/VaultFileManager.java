/*
 * Hides and restores photos and videos by copying bytes between their original location and hidden
 * folders under the vault root, then recording or removing VaultDatabase rows. The constructor
 * must run first, because it sets the static context and database that the other methods use.
 * Hidden copies are named with a prefix, a timestamp, the item id and a .txt suffix. A video's
 * thumbnail is saved under that same name in videoThumbDir, which is how restoreFile finds it. All
 * copy loops share the static stream, buffer and counters.
 */
package app.vault;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class VaultFileManager {

    public static Context context;
    public static String currentName;
    public static File currentFile;
    public static File outputFile;
    public static Bitmap videoThumbnail;
    public static FileInputStream inputStream;
    public static byte[] buffer;
    public static int bytesRead;
    public static int chunkSize;
    public static final String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GalleryLockSignitive/.Video/";
    public static final String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GalleryLockSignitive/.Image/";
    public static final String videoThumbDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GalleryLockSignitive/.VideoThumb/";
    public static final String shareDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GalleryLockSignitive/.Share/";
    public static VaultDatabase database;
    public static String defaultFolderName = "Default";

    public VaultFileManager(Context context) {
        VaultFileManager.context = context;
        database = new VaultDatabase(VaultFileManager.context);
    }

    /**
     * mkdirs also creates missing parent folders; its result is ignored, so a failed creation only
     * shows up when the output file is opened.
     */
    public static void createDirectory(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    /**
     * Picks the unit from the base-1024 logarithm. For 1536, log10(1536)/log10(1024) is about
     * 1.06, truncated to 1, and 1536/1024 gives "1.5 KB". For 500, digitGroups is 0 and the result
     * is "500 B". Sizes of zero or less return "0" with no unit.
     */
    public static String formatFileSize(long size) {
        long hbyte = 1024;
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(hbyte));
        return new DecimalFormat("###0.##").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Copies the source image into imageDir, then records the hidden path, original path and
     * folder in hidePhoto; the source file stays in place. A failure opening the output file is
     * thrown to the caller. A failure reading the source, including a missing source, is swallowed
     * and no row is added.
     */
    public static void hideImage(final int imageId, final String sourcePath, String folderName) throws FileNotFoundException {
        File sdcard = new File(sourcePath);
        String savedName = "GalleryLock";
        // The timestamp has second precision, so the id is what separates files hidden within the
        // same second.
        savedName = savedName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + imageId + ".txt";
        createDirectory(imageDir);
        currentFile = new File(imageDir, savedName);
        FileOutputStream fOut = new FileOutputStream(currentFile);
        DataOutputStream dataOut = new DataOutputStream(fOut);
        try {
            inputStream = new FileInputStream(sdcard);
            // Each read asks for the bytes available, capped at 1048576 (1 MiB). The loop ends
            // when read returns 0 or -1; a zero-length request made when available() reports 0
            // also returns 0.
            chunkSize = Math.min(inputStream.available(), 1048576);
            buffer = new byte[chunkSize];
            bytesRead = inputStream.read(buffer, 0, chunkSize);
            while (bytesRead > 0) {
                dataOut.write(buffer, 0, chunkSize);
                chunkSize = Math.min(inputStream.available(), 1048576);
                bytesRead = inputStream.read(buffer, 0, chunkSize);
            }
            inputStream.close();
            // The row is written only after the copy loop finishes, so a read failure leaves no
            // database entry.
            database.insertPhoto(new HidePhotoModel(imageDir + savedName, sourcePath, folderName));
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the hidden file at currentFilePath back to originalFilePath and asks the media
     * scanner to index it. It then removes the vault traces: the database row whose id is given in
     * name, the thumbnail when mediaType is 2, any MediaStore image entry for the hidden path, and
     * the hidden file itself. If opening or copying throws, the exception goes to Crashlytics and
     * the method returns before anything is deleted.
     */
    public static void restoreFile(final int mediaType, String currentFilePath, String originalFilePath, String name) {
        currentName = "";

        try {
            inputStream = new FileInputStream(currentFilePath);
            chunkSize = Math.min(inputStream.available(), 1048576);
            buffer = new byte[chunkSize];
            bytesRead = inputStream.read(buffer, 0, chunkSize);
            outputFile = new File(originalFilePath);
            FileOutputStream fOut = new FileOutputStream(outputFile);
            DataOutputStream bufferedOut = new DataOutputStream(fOut);
            while (bytesRead > 0) {
                bufferedOut.write(buffer, 0, chunkSize);
                chunkSize = Math.min(inputStream.available(), 1048576);
                bytesRead = inputStream.read(buffer, 0, chunkSize);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        // The broadcast asks the media scanner to index the restored file.
        if (outputFile != null) {
            Intent fIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri fileUri = Uri.fromFile(outputFile);
            fIntent.setData(fileUri);
            context.sendBroadcast(fIntent);
        }

        currentFile = new File(currentFilePath);
        if (mediaType == 2) {
            // The thumbnail shares the hidden video's file name, so the part after the last slash
            // locates it in videoThumbDir.
            currentName = currentFilePath.substring(currentFilePath.lastIndexOf("/") + 1);
            File file1 = new File(videoThumbDir + currentName);
            file1.delete();
            // name carries the row id (id4 for videos, id3 for photos), not a file name.
            database.getWritableDatabase().execSQL("delete from hideVideo where id4=?", new Object[]{String.valueOf(name)});
        } else {
            database.deletePhoto(name);
        }

        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{"_id"};
        String selection = "_data = ?";
        String[] selectionArgs = new String[]{currentFile.getAbsolutePath()};
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Looks for a MediaStore image entry whose _data column equals the hidden file's absolute
        // path, and deletes the first match.
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow("_id");
            long id = cursor.getLong(columnIndex);
            uri = ContentUris.withAppendedId(uri, id);
            resolver.delete(uri, null, null);
        }

        cursor.close();
        currentFile.delete();
    }

    /**
     * Saves a JPEG thumbnail at quality 90 into videoThumbDir, copies the video into videoDir
     * under the same name, and inserts a hideVideo row. Thumbnail failures are recorded and the
     * copy still goes ahead. A failure opening the output file is thrown, while read failures are
     * swallowed and no row is added.
     */
    public static void hideVideo(final int videoId, final String sourcePath, final String folderName) throws FileNotFoundException {
        File file = new File(sourcePath);
        // createVideoThumbnail returns null when no frame can be extracted; compress then throws,
        // and the catch below records it.
        videoThumbnail = ThumbnailUtils.createVideoThumbnail(sourcePath, MediaStore.Images.Thumbnails.MINI_KIND);
        createDirectory(videoDir);
        createDirectory(videoThumbDir);
        String newFileName = "Gallerylock";
        newFileName = newFileName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "_" + videoId + ".txt";
        currentFile = new File(videoDir, newFileName);
        File thumbFile = new File(videoThumbDir, newFileName);
        try {
            FileOutputStream out = new FileOutputStream(thumbFile);
            videoThumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        FileOutputStream fOut = new FileOutputStream(currentFile);
        DataOutputStream dataOut = new DataOutputStream(fOut);

        try {
            inputStream = new FileInputStream(file);
            chunkSize = Math.min(inputStream.available(), 1048576);
            buffer = new byte[chunkSize];
            bytesRead = inputStream.read(buffer, 0, chunkSize);

            while (bytesRead > 0) {
                dataOut.write(buffer, 0, chunkSize);
                chunkSize = Math.min(inputStream.available(), 1048576);
                bytesRead = inputStream.read(buffer, 0, chunkSize);
            }

            inputStream.close();
            // Builds the row inline with hideVideo's own column names; the model only carries the
            // hidden path, original path and folder.
            HidePhotoModel model = new HidePhotoModel(videoDir + newFileName, sourcePath, folderName);
            SQLiteDatabase writableDatabase = database.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("VideoImage", model.getImg());
            values.put("VideoimagePath", model.getImgPath());
            values.put("videofolderName", model.getFolderName());
            writableDatabase.insert("hideVideo", null, values);
        } catch (IOException ignored) {
        }
    }
}
