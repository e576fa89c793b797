/*
 * Defines one shared boolean setting keyed "enable_language_dup", whose value is set to true
 * before INSTANCE is published.
 */
package config.flags;

import app.layout.BoolSetting;

public final class EnableLanguageDupFlag extends BoolSetting {

    public static final EnableLanguageDupFlag INSTANCE;

    static {
        final EnableLanguageDupFlag flag = new EnableLanguageDupFlag("enable_language_dup");
        flag.value = true;
        INSTANCE = flag;
    }

    public EnableLanguageDupFlag(String key) {
        super(key);
    }
}
