/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_205_qes1_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show205Qes1NativeFlag extends BoolSetting {
    public static final Show205Qes1NativeFlag DEFAULT;

    public Show205Qes1NativeFlag(final String key) {
        super(key);
    }

    static {
        Show205Qes1NativeFlag flag = new Show205Qes1NativeFlag("show_205_qes1_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
