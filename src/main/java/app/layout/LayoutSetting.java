/*
 * Setting subtype whose value is one Layout constant, null until assigned.
 */
package app.layout;

public abstract class LayoutSetting extends Setting {

    public LayoutSetting(String key) {
        super(key);
    }

    public Layout value;
}
