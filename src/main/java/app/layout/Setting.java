/*
 * Base for the typed settings: each has a key fixed at construction.
 */
package app.layout;

public abstract class Setting {
    public final String key;

    public Setting(String key) {
        this.key = key;
    }
}
