/*
 * Empty marker type; ContactClickListener casts it to ActivityContact to open editing.
 */
package app.gallery.ui;

public interface ContactRef {
}
