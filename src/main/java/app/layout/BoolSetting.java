/*
 * Setting subtype with a mutable boolean value, false until assigned.
 */
package app.layout;

public abstract class BoolSetting extends Setting {

    public boolean value;

    public BoolSetting(String key) {
        super(key);
    }
}
