/*
 * Click listener that sends a tapped AlbumAdapter row to a screen, using the row position and a
 * mode fixed at construction. Mode 1 indexes a fixed array of category screens. Any other mode
 * opens the break-in viewer and passes the position as a string extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.gallery.ui.AlbumAdapter;

import com.ss.gallerylock.vault.hidephoto.BreakActivity.ShowBreakInAlertimgActivity;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;

/**
 * A tap on an AlbumAdapter row. Mode 1: a main-grid cell opens its category (in the order
 * MainGridItems builds them); mode 2: a break-in row opens the viewer at that record.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final AlbumAdapter adapter;

    public ItemActionListener(int position, int mode, AlbumAdapter adapter) {
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1:
                MainActivity mainActivity = (MainActivity) adapter.activity;
                // The position indexes this five-entry array directly, so position 2 opens
                // Audioactivity, and any position outside 0 to 4 throws
                // ArrayIndexOutOfBoundsException.
                Class<?> screen = new Class<?>[]{ActivityPhoto.class, ActivityVideo.class, Audioactivity.class,
                        DocumentActivity.class, ActivityContact.class}[position];
                mainActivity.startActivity(new Intent(mainActivity, screen));
                return;
            default:
                Intent intent = new Intent(adapter.activity, ShowBreakInAlertimgActivity.class);
                // The extra is stored as a String, so the receiving screen must read it with
                // getStringExtra and parse it to get a number.
                intent.putExtra("pos", String.valueOf(position));
                adapter.activity.startActivity(intent);
        }
    }
}
