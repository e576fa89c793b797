/*
 * Robolectric tests of the audio vault. setUp installs MediaFake with two songs under Music.
 * hideBoth drives the hide flow: the add button, the ticked rows and confirm dialog in
 * AllSongsActivity, and the result handed back to the audio screen. The tests then check three
 * things: the renamed files and their VaultDatabase rows, the media player's play, pause and
 * wrap-around using AppConstants.selectedPhotos, and the unhide and delete actions of the list's
 * action mode.
 */
package com.ss.gallerylock.vault.hidephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.vault.AppConstants;
import app.vault.VaultDatabase;

import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Mediaplayeractivity;
import com.ss.gallerylock.vault.hidephoto.model.Audio;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioVaultTest {
    /**
     * The files MediaFake created, kept so tests can check they are gone and compare their folder
     * with the vault files' folder.
     */
    private File song1;
    private File song2;

    @Before
    public void setUp() throws Exception {
        // MediaFake is installed afresh before the songs are added for each test.
        MediaFake.install();
        song1 = MediaFake.add("audio", "Music/one.mp3");
        song2 = MediaFake.add("audio", "Music/two.mp3");
    }

    /** Ticks every row of a list; the first tick starts the selection mode. */
    static void tickAll(RecyclerView list) {
        // Measuring and laying the list out over 1080 by 1920 creates view holders for visible
        // rows. A row outside that area would have no holder and fail here; two rows fit easily.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ((CheckBox) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkbox)).setChecked(true);
        }
    }

    /** Picks both songs in AllSongsActivity and confirms; returns the audio screen, reloaded. */
    private Audioactivity hideBoth() {
        Audioactivity audio = Robolectric.buildActivity(Audioactivity.class).setup().get();
        // The add button starts AllSongsActivity for a result, and the started intent is captured
        // below.
        audio.findViewById(R.id.fab).performClick();
        // The same intent builds the song list and later routes the result back to the audio
        // screen.
        Intent pick = shadowOf(audio).getNextStartedActivityForResult().intent;
        AllSongsActivity songs = Robolectric.buildActivity(AllSongsActivity.class, pick).setup().get();
        tickAll(songs.recyclerView);
        // The hide action is invoked directly through the action mode that the first tick opened.
        songs.onActionItemClicked(songs.actionMode, songs.actionMode.getMenu().findItem(R.id.action_addtofolder));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        // Idling runs the work the confirm posts, so the finish and result code can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(songs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(songs).getResultCode());
        // Delivering RESULT_OK makes the audio screen reload its list.
        shadowOf(audio).receiveResult(pick, Activity.RESULT_OK, null);
        return audio;
    }

    @Test
    public void pickedSongsAreRenamedInPlaceRecordedAndListed() {
        Audioactivity audio = hideBoth();
        assertFalse(song1.exists());
        assertFalse(song2.exists());
        // Hiding the songs also removes their media-store rows.
        assertEquals(0, MediaFake.rows("audio").size());
        ArrayList hidden = new VaultDatabase(audio).getAudios();
        assertEquals(2, hidden.size());
        for (Object o : hidden) {
            File vaultFile = new File(((Audio) o).getNewAudiopath());
            assertTrue(vaultFile.exists());
            assertEquals(song1.getParent(), vaultFile.getParent());
            // Each vault file stays in the song's folder under a new name of 30 characters.
            assertEquals(30, vaultFile.getName().length());
        }
        assertEquals(2, audio.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, audio.relativelayout.getVisibility());
    }

    @Test
    public void playerPlaysPausesAndWrapsAroundTheList() {
        Audioactivity audio = hideBoth();
        // After hideBoth, selectedPhotos holds the hidden audios. Each vault path is registered
        // with a 60-second duration and no preparation delay, so the player can play it.
        for (Object o : AppConstants.selectedPhotos) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((Audio) o).getNewAudiopath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        audio.recyclerView.measure(0, 0);
        audio.recyclerView.layout(0, 0, 1080, 1920);
        audio.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay).performClick();
        Intent play = shadowOf(audio).getNextStartedActivity();
        // Tapping the second row starts the player with position 1.
        assertEquals(1, play.getIntExtra("position", -1));
        Mediaplayeractivity player = Robolectric.buildActivity(Mediaplayeractivity.class, play).setup().get();
        assertTrue(player.mediaPlayer.isPlaying());
        // The backward button pauses the playing song.
        player.findViewById(R.id.backword_btn).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        // next from the last song goes back to the first, previous from the first to the last
        player.findViewById(R.id.next_btn).performClick();
        assertEquals(0, player.currentIndex);
        player.findViewById(R.id.forword_btn).performClick();
        assertEquals(1, player.currentIndex);
        assertEquals(((Audio) AppConstants.selectedPhotos.get(1)).getAudioname(), ((TextView) player.findViewById(R.id.title_txt)).getText().toString());
        // 65,000 ms is one minute and five seconds, formatted as 1:05.
        assertEquals("1:05", Mediaplayeractivity.milliSecondsToTimer(65000));
    }

    @Test
    public void deleteDropsFileAndRowAndUnhideMovesTheSongBack() {
        Audioactivity audio = hideBoth();
        // Both songs are captured first because each action removes an entry from audioList.
        Audio movedBack = (Audio) audio.audioList.get(0);
        Audio deleted = (Audio) audio.audioList.get(1);
        tickFirst(audio);
        audio.onActionItemClicked(audio.actionMode, audio.actionMode.getMenu().findItem(R.id.action_removefromvault));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        // Unhiding moves the file back to its original path and out of the vault.
        assertTrue(new File(movedBack.getAudiopath()).exists());
        assertFalse(new File(movedBack.getNewAudiopath()).exists());
        assertEquals(1, audio.audioList.size());

        // After the unhide the remaining song is at position 0, so the same helper ticks it.
        tickFirst(audio);
        audio.onActionItemClicked(audio.actionMode, audio.actionMode.getMenu().findItem(R.id.action_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        assertFalse(new File(deleted.getNewAudiopath()).exists());
        assertFalse(new File(deleted.getAudiopath()).exists());
        // Once the last row is deleted, getAudios returns null rather than an empty list.
        assertEquals(null, new VaultDatabase(audio).getAudios());
        assertEquals(View.VISIBLE, audio.linlay.getVisibility());
    }

    /**
     * Ticks only the first row, after a layout that gives it a view holder.
     */
    private static void tickFirst(Audioactivity audio) {
        audio.recyclerView.measure(0, 0);
        audio.recyclerView.layout(0, 0, 1080, 1920);
        ((CheckBox) audio.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox)).setChecked(true);
    }
}
