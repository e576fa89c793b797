/*
 * Declares one shared StringSetting under key "list_language", built once in the static
 * initializer with value set to an empty string.
 */
package app.flags;

import app.layout.StringSetting;

public final class LanguageList extends StringSetting {
    public static final LanguageList flag;

    public LanguageList(String remoteKey) {
        super(remoteKey);
    }

    static {
        LanguageList instance = new LanguageList("list_language");
        instance.value = "";
        flag = instance;
    }
}
