/*
 * BoolSetting subclass whose shared DEFAULT instance, built once in the static initializer, pairs
 * key "enable_language_dup" with the value true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class EnableLanguageDupFlag extends BoolSetting {
    public static final EnableLanguageDupFlag DEFAULT;

    public EnableLanguageDupFlag(final String key) {
        super(key);
    }

    static {
        EnableLanguageDupFlag flag = new EnableLanguageDupFlag("enable_language_dup");
        flag.value = true;
        DEFAULT = flag;
    }
}
