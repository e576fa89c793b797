/*
 * Boolean setting under key "enable_language_dup"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class EnableLanguageDup extends BoolSetting {

    public static final EnableLanguageDup instance = new EnableLanguageDup("enable_language_dup");

    static {
        instance.value = true;
    }

    public EnableLanguageDup(String key) {
        super(key);
    }
}
