/*
 * Plays the audio entries in the shared AppConstants.selectedPhotos list, starting at the index
 * from the intent extra "position". onCreate checks that index, binds the views and starts the
 * first track through playTrack, which every later track change also uses. currentIndex is the
 * shared cursor into the list. onClick and onCompletion move it, wrapping around at both ends.
 * While audio plays, the updates runnable reposts itself on AudioHandler every 100 ms to refresh
 * the timer and seek bar, and onDestroy removes it before releasing the player.
 */
package com.ss.gallerylock.vault.hidephoto.AudioActivity;

import app.onboarding.SwitchClickListener;

import app.vault.AppConstants;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Audio;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;

import app.base.BaseActivity;

public class Mediaplayeractivity extends BaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public TextView audiotitle;
    /**
     * Index into AppConstants.selectedPhotos of the playing entry; the wrap-around branches in
     * onClick and onCompletion keep it within 0..size-1.
     */
    public int currentIndex;
    public LinearLayout img_nxt;
    public LinearLayout img_play;
    public LinearLayout img_prev;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView subhead;
    public TextView timer;
    public String audiopath;
    public final Handler AudioHandler = new Handler();

    public Mediaplayeractivity() {
        new Handler();
        new ArrayList<>();
    }

    /**
     * Formats milliseconds as [h:]m:ss. Hours appear only when non-zero, minutes are not padded,
     * and seconds are padded to two digits. Example: 3725000 gives hours 1, remainder 125000,
     * minutes 2 and seconds 5, so "1:2:05"; 65000 gives "1:05".
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        int hours = (int) (milliseconds / 3600000);
        int minutes = (int) (milliseconds % 3600000) / 60000;
        int seconds = (int) ((milliseconds % 3600000) % 60000 / 1000);
        if (hours > 0) {
            finalTimerString = hours + ":";
        }
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        return finalTimerString + minutes + ":" + secondsString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediaplayer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator((int) R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.txt_toolbar_title)).setText(getResources().getString(R.string.cab_audios));
        // The player is created before the list check below, so onDestroy, which still runs after
        // finish(), has a player to release.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(3);
        this.currentIndex = getIntent().getIntExtra("position", 0);

        // Kiểm tra xem selectedPhotos có hợp lệ không (không null và không rỗng)
        if (AppConstants.selectedPhotos == null || AppConstants.selectedPhotos.isEmpty() || currentIndex < 0 || currentIndex >= AppConstants.selectedPhotos.size()) {
            // Reached when the shared list is null or empty, or the position is out of range;
            // returning here keeps the get(currentIndex) calls below from running.
            Log.e("MediaPlayerActivity", "Invalid audio list or position: pos = " + currentIndex);
            Toast.makeText(this, "No audio file found to play", Toast.LENGTH_SHORT).show();
            finish(); // Đóng activity nếu dữ liệu không hợp lệ
            return;
        }

        this.audiopath = ((Audio) AppConstants.selectedPhotos.get(currentIndex)).getAudiopath();
        new File(this.audiopath);

        // The ids do not follow the field names: img_play is backword_btn and img_prev is
        // forword_btn, and onClick dispatches on these ids.
        this.img_play = findViewById(R.id.backword_btn);
        this.img_prev = findViewById(R.id.forword_btn);
        this.img_nxt = findViewById(R.id.next_btn);
        this.audiotitle = findViewById(R.id.title_txt);
        this.subhead = findViewById(R.id.sub_head_txt);
        this.timer = findViewById(R.id.duration_txt);
        this.seekBar = findViewById(R.id.seekbar);
        this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(currentIndex)).getAudioname());
        // Must run after the findViewById calls, because playTrack writes to audiotitle, img_play
        // and seekBar.
        playTrack(currentIndex);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.mediaPlayer.setOnCompletionListener(this);
        this.img_play.setOnClickListener(new SwitchClickListener(this, 24));
        this.img_prev.setOnClickListener(new SwitchClickListener(this, 24));
        this.img_nxt.setOnClickListener(new SwitchClickListener(this, 24));
    }

    /**
     * reset returns the player to idle so a new data source can be set, and prepare loads it
     * synchronously before start. If prepare throws IOException, it is only printed and start is
     * still attempted. Exceptions from the other calls are reported to Crashlytics and skip the UI
     * updates.
     */
    public final void playTrack(int index) {
        try {
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(((Audio) AppConstants.selectedPhotos.get(index)).getNewAudiopath());
            try {
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.mediaPlayer.start();
            String name = ((Audio) AppConstants.selectedPhotos.get(index)).getAudioname();
            this.audiotitle.setText(name);
            this.img_play.setBackgroundResource(R.drawable.bt_pause);
            this.seekBar.setProgress(0);
            this.seekBar.setMax(100);
            this.AudioHandler.postDelayed(this.updates, 100);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    // Refreshes the elapsed time and the seek bar every 100 ms
    public final Runnable updates = new Runnable() {
        @Override
        public final void run() {
            int total = mediaPlayer.getDuration();
            int current = mediaPlayer.getCurrentPosition();
            timer.setText(milliSecondsToTimer((long) current) + "/" + milliSecondsToTimer((long) total));
            // Percentage of the duration on the 0..100 scale set in playTrack; 30000 ms into a
            // 120000 ms track gives 25.
            seekBar.setProgress((int) ((((double) current) / ((double) total)) * 100.0d));
            // Reposting keeps the loop alive until removeCallbacks runs in onStartTrackingTouch,
            // onStopTrackingTouch or onDestroy.
            AudioHandler.postDelayed(this, 100);
        }
    };

    /**
     * The superclass handles back first, then a playing track is paused; the player is released
     * later in onDestroy.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (this.currentIndex < AppConstants.selectedPhotos.size() - 1) {
            playTrack(this.currentIndex + 1);
            int i = this.currentIndex + 1;
            this.currentIndex = i;
            this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(i)).getAudioname());
            return;
        }
        playTrack(0);
        this.currentIndex = 0;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        // Stops the progress loop while the user drags, so it does not move the thumb under the
        // finger.
        this.AudioHandler.removeCallbacks(this.updates);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        this.AudioHandler.removeCallbacks(this.updates);
        // Maps 0..100 progress to whole seconds, truncating both the duration and the result.
        // Example: progress 50 on a 185500 ms track gives 185 * 0.5 = 92.5, truncated to 92, so
        // seekTo(92000).
        int current = (int) ((((double) bar.getProgress()) / 100.0d) * ((double) (this.mediaPlayer.getDuration() / 1000)));
        this.mediaPlayer.seekTo(current * 1000);
        this.AudioHandler.postDelayed(this.updates, 100);
    }

    /**
     * Left empty because seeking happens only when the drag ends.
     */
    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean z) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.next_btn) {
            if (id != R.id.forword_btn) {
                if (id == R.id.backword_btn) {
                    // The background shows the next action: bt_play after pausing, bt_pause after
                    // resuming.
                    if (this.mediaPlayer.isPlaying()) {
                        MediaPlayer player = this.mediaPlayer;
                        if (player != null) {
                            player.pause();
                            this.img_play.setBackgroundResource(R.drawable.bt_play);
                            return;
                        }
                        return;
                    }
                    MediaPlayer player = this.mediaPlayer;
                    if (player != null) {
                        player.start();
                        this.img_play.setBackgroundResource(R.drawable.bt_pause);
                        return;
                    }
                    return;
                }
                return;
            } else if (this.currentIndex > 0) {
                int i = this.currentIndex - 1;
                playTrack(i);
                int previous = this.currentIndex - 1;
                this.currentIndex = previous;
                this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(previous)).getAudioname());
                return;
            } else {
                // At index 0 the step back wraps to the last entry; with four entries currentIndex
                // becomes 3.
                playTrack(AppConstants.selectedPhotos.size() - 1);
                int size = AppConstants.selectedPhotos.size() - 1;
                this.currentIndex = size;
                this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(size)).getAudioname());
                return;
            }
        } else if (this.currentIndex < AppConstants.selectedPhotos.size() - 1) {
            playTrack(this.currentIndex + 1);
            int next = this.currentIndex + 1;
            this.currentIndex = next;
            this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(next)).getAudioname());
            return;
        } else {
            playTrack(0);
            this.currentIndex = 0;
            this.audiotitle.setText(((Audio) AppConstants.selectedPhotos.get(0)).getAudioname());
        }
    }

    /**
     * The loop is removed before release so the runnable never queries a released player.
     */
    public final void onDestroy() {
        super.onDestroy();
        this.AudioHandler.removeCallbacks(this.updates);
        this.mediaPlayer.release();
    }

    /**
     * Steps back seekStepBack ms, clamped at 0; from 3000 ms it seeks to 0, not -2000.
     */
    public void rewind(View view) {
        int currentPos = this.mediaPlayer.getCurrentPosition();
        int i = this.seekStepBack;
        int rewindTo = currentPos - i;
        if (rewindTo >= 0) {
            this.mediaPlayer.seekTo(rewindTo);
        } else {
            this.mediaPlayer.seekTo(0);
        }
    }

    public final int seekStepBack = 5000;

    /**
     * Steps ahead seekStepForward ms, clamped to the duration; at 57000 ms of a 60000 ms track the
     * target 62000 becomes 60000.
     */
    public void forward(View view) {
        int currentPos = this.mediaPlayer.getCurrentPosition();
        int i = this.seekStepForward;
        int forwardTo = currentPos + i;
        if (forwardTo <= this.mediaPlayer.getDuration()) {
            this.mediaPlayer.seekTo(forwardTo);
        } else {
            MediaPlayer player = this.mediaPlayer;
            player.seekTo(player.getDuration());
        }
    }

    public final int seekStepForward = 5000;
}
