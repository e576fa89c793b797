/*
 * Setting subtype with a mutable long value, zero until assigned.
 */
package app.layout;

public abstract class LongSetting extends Setting {

    public LongSetting(String key) {
        super(key);
    }

    public long value;
}
