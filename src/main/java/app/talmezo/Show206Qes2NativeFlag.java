/*
 * BoolSetting subclass whose DEFAULT instance, built once in the static initializer, pairs key
 * "show_206_qes2_n_native" with true.
 */
package app.talmezo;

import app.layout.BoolSetting;

public final class Show206Qes2NativeFlag extends BoolSetting {
    public static final Show206Qes2NativeFlag DEFAULT;

    public Show206Qes2NativeFlag(final String key) {
        super(key);
    }

    static {
        Show206Qes2NativeFlag flag = new Show206Qes2NativeFlag("show_206_qes2_n_native");
        flag.value = true;
        DEFAULT = flag;
    }
}
