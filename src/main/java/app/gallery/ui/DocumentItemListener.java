package app.gallery.ui;

/**
 * Marker type; CheckChangeListener casts the document adapter's detailHost to it.
 */
public interface DocumentItemListener {
}
