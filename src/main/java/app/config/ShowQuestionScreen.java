/*
 * Boolean setting under key "show_question_screen"; the static block sets its default to true.
 */
package app.config;

import app.layout.BoolSetting;

public final class ShowQuestionScreen extends BoolSetting {

    public static final ShowQuestionScreen instance = new ShowQuestionScreen("show_question_screen");

    static {
        instance.value = true;
    }

    public ShowQuestionScreen(String key) {
        super(key);
    }
}
