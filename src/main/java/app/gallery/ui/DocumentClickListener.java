package app.gallery.ui;

import android.view.View;

import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;

/**
 * Opens the tapped hidden document in a viewer. Mode 0 (title) and mode 1 (row) do the same
 * thing.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int mode;
    public final AudioAdapter owner;
    public final int position;

    public DocumentClickListener(AudioAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    /**
     * owner.host must be a DocumentActivity implementing DocumentSelectionListener, or a cast
     * throws ClassCastException.
     */
    public void onClick(View view) {
        ((DocumentActivity) (DocumentSelectionListener) owner.host).openDocument(position);
    }
}
