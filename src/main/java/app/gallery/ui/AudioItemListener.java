/*
 * Empty marker type; CheckChangeListener casts it to Audioactivity for selection callbacks.
 */
package app.gallery.ui;

public interface AudioItemListener {
}
