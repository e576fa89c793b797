/*
 * Declares one shared BoolSetting under key "enable_language_dup", built once in the static
 * initializer with its value set to true.
 */
package app.flags;

import app.layout.BoolSetting;

public final class EnableLanguageDup extends BoolSetting {
    public static final EnableLanguageDup flag;

    public EnableLanguageDup(String remoteKey) {
        super(remoteKey);
    }

    static {
        EnableLanguageDup instance = new EnableLanguageDup("enable_language_dup");
        instance.value = true;
        flag = instance;
    }
}
