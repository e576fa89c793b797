/*
 * Click listener for AudioAdapter rows that launches Mediaplayeractivity with the row position in
 * the "position" extra. It reaches the launching activity through the adapter's host, which must
 * be an Audioactivity implementing AudioSelectionListener, and then through that host's activity
 * field.
 */
package app.gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Mediaplayeractivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioAdapter owner;
    public final int position;

    public ItemClickListener(AudioAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        // Both codes start the same player, so title clicks and row clicks behave alike.
        switch (this.mode) {
            case 0:
                AudioSelectionListener audioSelectionListener = (AudioSelectionListener) owner.host;
                Audioactivity audioactivity = (Audioactivity) audioSelectionListener;
                Activity activity = audioactivity.activity;
                Intent intent = new Intent(activity, Mediaplayeractivity.class);
                intent.putExtra("position", position);
                activity.startActivity(intent);
                break;
            default:
                audioSelectionListener = (AudioSelectionListener) owner.host;
                audioactivity = (Audioactivity) audioSelectionListener;
                activity = audioactivity.activity;
                intent = new Intent(activity, Mediaplayeractivity.class);
                intent.putExtra("position", position);
                activity.startActivity(intent);
                break;
        }
    }
}
