/*
 * Declares one shared BoolSetting under key "pass_lfo_criteria", built once in the static
 * initializer with its value set to false.
 */
package app.flags;

import app.layout.BoolSetting;

public final class PassLfoCriteria extends BoolSetting {
    public static final PassLfoCriteria flag;

    public PassLfoCriteria(String remoteKey) {
        super(remoteKey);
    }

    static {
        PassLfoCriteria instance = new PassLfoCriteria("pass_lfo_criteria");
        instance.value = false;
        flag = instance;
    }
}
