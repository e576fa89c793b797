/*
 * Two layout choices, each carrying a fixed lowercase label string.
 */
package app.layout;

public enum Layout {
     LAYOUT_1 ("layout1"),
    LAYOUT_2 ("layout2");

    public final String label;

    Layout(String label) {
        this.label = label;
    }
}
