/*
 * Empty marker type; CheckChangeListener casts it to ActivityContact for selection changes.
 */
package app.gallery.ui;

public interface ContactHost {
}
