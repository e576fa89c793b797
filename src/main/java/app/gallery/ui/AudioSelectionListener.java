/*
 * Empty marker type; ItemClickListener casts it to Audioactivity before launching playback.
 */
package app.gallery.ui;

public interface AudioSelectionListener {
}
