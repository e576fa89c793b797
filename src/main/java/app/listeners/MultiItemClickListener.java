/*
 * Handles a tap on a folder tile in the video picker. It swaps the folder grid for the video grid
 * and queries MediaStore for the videos in the tapped bucket. It then rebuilds the activity's
 * videoList with them, keeping the selection marks of videos already chosen. Only kind 0 does
 * anything; other kinds ignore the click.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.VideoDetails;
import com.ss.gallerylock.vault.hidephoto.model.VideoViewInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;


/**
 * Item-click handler: with kind 0 it opens a device video folder in the video picker.
 */
public final class MultiItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;



    public MultiItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                VideoPickerActivity videoPickerActivity = (VideoPickerActivity) this.target;
                videoPickerActivity.folderGrid.setVisibility(8);
                videoPickerActivity.videoGrid.setVisibility(0);
                String name = ((VideoViewInfo) videoPickerActivity.videoViewInfos.get(position)).getName();
                // Holds the ids of videos that were selected in the current list and still exist
                // on disk, so those stay selected after the list is rebuilt for the new folder.
                HashSet selectedIds = new HashSet();
                ArrayList currentVideos = videoPickerActivity.videoList;
                if (currentVideos != null) {
                    int size = currentVideos.size();
                    for (int index = 0; index < size; index++) {
                        VideoDetails videoDetails = (VideoDetails) videoPickerActivity.videoList.get(index);
                        if (new File(videoDetails.path).exists() && videoDetails.isSelected) {
                            selectedIds.add(videoDetails.id);
                        }
                    }
                }
                // Filters by bucket display name, the folder name from the tapped tile, and sorts
                // by date added ascending. Walking the cursor from moveToLast therefore puts the
                // newest videos first.
                Cursor cursor = videoPickerActivity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoPickerActivity.projection, "bucket_display_name =?", new String[]{name}, MediaStore.Audio.AudioColumns.DATE_ADDED);
                ArrayList videos = new ArrayList(cursor.getCount());
                if (cursor.moveToLast()) {
                    do {
                        // An interrupted thread stops the scan and returns before videoList or the
                        // adapter is changed.
                        if (Thread.interrupted()) {
                            return;
                        }
                        String[] columns = videoPickerActivity.columns;
                        long videoId = cursor.getLong(cursor.getColumnIndex(columns[0]));
                        String title = cursor.getString(cursor.getColumnIndex(columns[1]));
                        String path = cursor.getString(cursor.getColumnIndex(columns[2]));
                        int sizeBytes = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                        TimeUnit.MILLISECONDS.toSeconds(cursor.getInt(cursor.getColumnIndexOrThrow("duration")));
                        // Integer division truncates twice: 5,000,000 bytes gives 4882 KB and then
                        // 4 MB, and any file under 1 MB gives 0.
                        long sizeMb = (long) ((sizeBytes / 1024) / 1024);
                        boolean contains = selectedIds.contains(Long.valueOf(videoId));
                        // Rows whose file no longer exists or that have no title are skipped.
                        if (new File(path).exists() && title != null) {
                            videos.add(new VideoDetails(videoId, title, path, contains, sizeMb));
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                if (videoPickerActivity.videoList == null) {
                    videoPickerActivity.videoList = new ArrayList();
                }
                // The activity's existing list object is cleared and refilled rather than
                // replaced, so every holder of that reference sees the new folder's videos.
                videoPickerActivity.videoList.clear();
                videoPickerActivity.videoList.addAll(videos);
                VideoDetailsAdapter adapter = new VideoDetailsAdapter(videoPickerActivity, videoPickerActivity.getApplicationContext(), videoPickerActivity.videoList);
                videoPickerActivity.videoGrid.setAdapter(adapter);
                return;
        }
    }
}
