package app.gallery.ui;

/**
 * Marker type; DocumentClickListener casts the document adapter's host to it.
 */
public interface DocumentSelectionListener {
}
