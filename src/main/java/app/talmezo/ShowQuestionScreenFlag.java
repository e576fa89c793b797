/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_question_screen" with the value true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class ShowQuestionScreenFlag extends BoolSetting {
    public static final ShowQuestionScreenFlag DEFAULT;

    public ShowQuestionScreenFlag(final String key) {
        super(key);
    }

    static {
        ShowQuestionScreenFlag flag = new ShowQuestionScreenFlag("show_question_screen");
        flag.value = true;
        DEFAULT = flag;
    }
}
