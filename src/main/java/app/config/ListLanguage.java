/*
 * String setting under key "list_language"; its default is set to the empty string when the class
 * loads.
 */
package app.config;

import app.layout.StringSetting;

public final class ListLanguage extends StringSetting {

    public static final ListLanguage instance = new ListLanguage("list_language");

    static {
        instance.value = "";
    }

    public ListLanguage(String key) {
        super(key);
    }
}
