package app.gallery.ui;

/**
 * Marks the screen that hosts the main grid's AlbumAdapter.
 */
public interface AlbumListener {
}
