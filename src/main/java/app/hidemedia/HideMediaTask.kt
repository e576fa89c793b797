/*
 * Moves the files a user picked in an audio or document list into hidden files, and records each
 * move in a vault database while a blocking loading dialog is shown. AsyncTask first calls
 * onPreExecute on the UI thread, which opens the VaultDatabase into target and shows the dialog.
 * doInBackground then reads the owner's list and selected ids, moves each chosen file, removes its
 * MediaStore row and inserts a row for it. onPostExecute closes the dialog and either ends the
 * owner activity with RESULT_OK or hands off to DelayedActivityAction, with the mode picking the
 * owner type and table at every step.
 */
package app.hidemedia

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.os.AsyncTask
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import app.base.BaseActivity
import app.vault.FileMover
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments
import com.ss.gallerylock.vault.hidephoto.R
import app.listeners.DelayedActivityAction
import app.dialogs.DialogUtils
import app.vault.RandomStringGenerator
import app.vault.VaultDatabase
import java.io.File

// mode 1: hide selected audio, mode 2: hide selected documents
class HideMediaTask private constructor(val owner: Any, val mode: Int) : AsyncTask<Any?, Any?, Any?>() {
    // the loading dialog
    var dialog: Any? = null
    // the vault database
    var target: Any? = null

    /**
     * Public entry point. owner is kept as Any and cast back to AllSongsActivity or
     * Activity_Alldocuments in each callback, so the activity passed must match the mode or the
     * cast throws ClassCastException.
     */
    constructor(activity: BaseActivity, mode: Int) : this(activity as Any, mode)

    /**
     * Runs off the UI thread and depends on target having been set in onPreExecute. Both branches
     * return null, so onPostExecute gets no result to act on.
     */
    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg arg0: Any?): Any? {
        when (mode){
            1 -> {
                val listener = owner as AllSongsActivity
                // Walks the list from the last index to the first; an empty list skips the loop
                // and nothing is moved.
                var i = listener.audioList.size - 1
                while (i >= 0) {
                    // An item is handled only when its id is in the owner's selectedIds; all other
                    // items are left untouched.
                    if (listener.selectedIds.contains(listener.audioList[i].id)) {
                        val file = File(listener.audioList[i].audiopath)
                        // The new file stays in the same folder as the original but under a
                        // generated name, so it can no longer be found by its old name.
                        val hiddenfile =
                            File(file.parent + File.separator + RandomStringGenerator().nextString())
                        val ismove = FileMover.move(file.absolutePath, hiddenfile.absolutePath)
                        if (ismove) {
                            // Both the move result and the new file's existence must hold before
                            // anything is deleted or recorded; if either fails, the item is
                            // skipped and gets no database row.
                            if (hiddenfile.exists()) {
                                val audio = listener.audioList[i]
                                val deleted = File(audio.audiopath)
                                if (deleted.exists()) {
                                    // Removes the MediaStore entry whose _ID equals the item's id,
                                    // so the moved file stops appearing in media queries.
                                    listener.activity.contentResolver
                                        .delete(MediaStore.Files.getContentUri("external"),
                                            MediaStore.Files.FileColumns._ID + "=?", arrayOf(audio.id.toString())
                                        )
                                    // Deletes the original path if it still exists after the move,
                                    // so no visible copy stays behind.
                                    if (deleted.exists())
                                        deleted.delete()
                                }
                                // target holds the VaultDatabase created in onPreExecute, and the
                                // cast fails if onPreExecute did not set it.
                                val sAudiohide =
                                    target as VaultDatabase
                                val hiddenAudio = listener.audioList[i]
                                val writableDatabase = sAudiohide.writableDatabase
                                val values = ContentValues()
                                values.put("audioid", hiddenAudio.id)
                                values.put("audioname", hiddenAudio.audioname)
                                values.put("audiopath", hiddenAudio.audiopath)
                                values.put("duration", hiddenAudio.duration)
                                // The new path ties the row to the hidden file, while the original
                                // path stays in audiopath.
                                values.put("newaudiopath", hiddenfile.absolutePath)
                                // SQLiteDatabase.insert returns -1 on error. The result is only
                                // logged, and the loop moves on either way, with the file already
                                // moved.
                                if (writableDatabase.insert("AudioHide", null, values) != -1L) {
                                    Log.d("value", "inserted")
                                } else {
                                    Log.d("value", "inserted not")
                                }
                                // The handle is closed after each item and reopened for the next
                                // selected one.
                                writableDatabase.close()
                            }
                        }
                    }
                    i--
                }
                return null
            }
            else -> {
                // Every mode other than 1 reaches this document branch, which mirrors the audio
                // branch using fileId, filePath and the DocHide table.
                val listener = owner as Activity_Alldocuments
                var i = listener.documentFiles.size - 1
                while (i >= 0) {
                    if (listener.selectedIds.contains(listener.documentFiles[i].fileId)) {
                        val file = File(listener.documentFiles[i].filePath)
                        val hiddenfile = File(file.parent + File.separator + RandomStringGenerator().nextString())
                        val ismove = FileMover.move(file.absolutePath, hiddenfile.absolutePath)
                        if (ismove) {
                            if (hiddenfile.exists()) {
                                val document = listener.documentFiles[i]
                                val deleted = File(document.filePath)
                                if (deleted.exists()) {
                                    listener.activity.contentResolver
                                        .delete(MediaStore.Files.getContentUri("external"),
                                            MediaStore.Files.FileColumns._ID + "=?", arrayOf(document.fileId.toString())
                                        )
                                    if (deleted.exists())
                                        deleted.delete()
                                }
                                val sAudiohide = target as VaultDatabase
                                val hiddenDocument = listener.documentFiles[i]
                                val writableDatabase = sAudiohide.writableDatabase
                                val values = ContentValues()
                                values.put("docid", hiddenDocument.fileId)
                                values.put("docsize", hiddenDocument.fileSize)
                                values.put("docpath", hiddenDocument.filePath)
                                values.put("doctitle", hiddenDocument.fileTitle)
                                values.put("docname", hiddenDocument.fileDisplayName)
                                values.put("doctype", hiddenDocument.mimeType)
                                values.put("docextension", hiddenDocument.fileExtension)
                                // As with audio, the hidden path is stored next to the original
                                // docpath, along with size, title, name, MIME type and extension.
                                values.put("newdocpath", hiddenfile.absolutePath)
                                if (writableDatabase.insert("DocHide", null, values) != -1L) {
                                    Log.d("value", "inserted")
                                } else {
                                    Log.d("value", "inserted not")
                                }
                                writableDatabase.close()
                            }
                        }
                    }
                    i--
                }
                return null
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground. The loading dialog is dismissed through
     * DialogUtils.dismissSafely before the owner is finished or handed on.
     */
    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Any?) {
        when (mode){
            1 -> {
                super.onPostExecute(result)
                DialogUtils.dismissSafely(dialog as Dialog?)
                val listener = owner as AllSongsActivity
                // When the owner holds an interstitial ad, it shows its own loading dialog and
                // posts DelayedActivityAction with code 3 to run after 1000 ms, instead of
                // finishing now.
                if (listener.interstitialAd != null) {
                    listener.loadingDialog.show()
                    Handler().postDelayed(DelayedActivityAction(listener, 3), 1000)
                } else {
                    // Without an ad, the owner returns RESULT_OK to its caller and closes, and a
                    // toast shows the movetovault_msg string.
                    listener.setResult(Activity.RESULT_OK)
                    listener.finish()
                    Toast.makeText(listener.activity, listener.getString(R.string.movetovault_msg), Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> {
                super.onPostExecute(result)
                DialogUtils.dismissSafely(dialog as Dialog?)
                val listener = owner as Activity_Alldocuments
                if (listener.interstitialAd != null) {
                    listener.progressDialog.show()
                    // Same hand-off as the audio case, but with progressDialog and code 4.
                    Handler().postDelayed(DelayedActivityAction(listener, 4), 1000)
                } else {
                    listener.setResult(Activity.RESULT_OK)
                    listener.finish()
                    Toast.makeText(listener.activity, listener.getString(R.string.movetovault_msg), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Called on the UI thread before doInBackground. Only modes 1 and 2 open the database and show
     * a full-screen, non-cancelable loading dialog.
     */
    override fun onPreExecute() {
        when (mode){
            1 -> {
                super.onPreExecute()
                val listener = owner as AllSongsActivity
                // Created here on the owner's activity context, for use by doInBackground.
                target = VaultDatabase(listener.activity)
                dialog = Dialog(listener.activity, R.style.FullScreenDialog)
                (dialog as Dialog?)!!.setContentView(R.layout.loadingdialog_progress)
                (dialog as Dialog?)!!.setCancelable(false)
                (dialog as Dialog?)!!.show()
            }
            2 -> {
                super.onPreExecute()
                val listener = owner as Activity_Alldocuments
                target = VaultDatabase(listener.activity)
                dialog = Dialog(listener.activity, R.style.FullScreenDialog)
                (dialog as Dialog?)!!.setContentView(R.layout.loadingdialog_progress)
                (dialog as Dialog?)!!.setCancelable(false)
                (dialog as Dialog?)!!.show()
            }
            else -> {
                // Any other mode sets up neither target nor dialog.
                super.onPreExecute()
            }
        }
    }
}
