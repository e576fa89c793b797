/*
 * Setting subtype with a mutable String value, null until assigned.
 */
package app.layout;

public abstract class StringSetting extends Setting {

    public StringSetting(String key) {
        super(key);
    }

    public String value;
}
