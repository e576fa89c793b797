/*
 * Handles taps on the video screen. For kind 0, a tap on a grid item starts a PlayVideoTask with
 * the position as text, but only while no action mode is active. For any other kind, a tap on a
 * folder opens that folder in the video grid, either at once or after a one-second delay.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import app.vault.VaultFileManager;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

public final class VideoFolderClickListener implements AdapterView.OnItemClickListener {
    // 0: a video in the grid, otherwise: a folder in the folder list
    public final int kind;
    public final ActivityVideo activity;

    public VideoFolderClickListener(ActivityVideo host, int variant) {
        this.kind = variant;
        this.activity = host;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                ActivityVideo host = this.activity;
                if (host.actionMode == null) {
                    // The position goes in as a string, for example "3", because the task's
                    // execute takes String arguments.
                    new PlayVideoTask(host).execute(String.valueOf(position));
                }
                return;
            }
            default: {
                ActivityVideo host = this.activity;
                // Stored before either path runs, so the index is already set when opening is
                // deferred to DelayedActivityAction variant 0.
                host.pendingCount = position;
                if (host.interstitialAd != null) {
                    // The delayed path is taken only when interstitialAd is set and the folder
                    // holds more than two videos. For example, 3 videos show the progress dialog
                    // and defer the open, while 2 open at once.
                    if (host.database.getVideos((String) host.folderNames.get(position)).size() > 2) {
                        host.progressDialog.show();
                        // Bound to the main looper, so the deferred action runs on the UI thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActivityAction(host, 0), 1000L);
                    } else {
                        // Direct open: the folder grid is swapped for the video grid, one toolbar
                        // item is hidden, and the static defaultFolderName and title are set
                        // before the folder's videos are loaded.
                        host.folderGrid.setVisibility(8);
                        host.videoGrid.setVisibility(0);
                        host.toolbar.getMenu().findItem(2131362693).setVisible(false);
                        VaultFileManager.defaultFolderName = (String) host.folderNames.get(position);
                        host.titleText.setText(VaultFileManager.defaultFolderName);
                        host.folderPanel.setVisibility(0);
                        ActivityVideo.loadVideos(host);
                    }
                } else {
                    host.folderGrid.setVisibility(8);
                    host.videoGrid.setVisibility(0);
                    host.toolbar.getMenu().findItem(2131362693).setVisible(false);
                    VaultFileManager.defaultFolderName = (String) host.folderNames.get(position);
                    host.titleText.setText(VaultFileManager.defaultFolderName);
                    host.folderPanel.setVisibility(0);
                    ActivityVideo.loadVideos(host);
                }
                return;
            }
        }
    }
}
