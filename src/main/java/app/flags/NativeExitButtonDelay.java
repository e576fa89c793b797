/*
 * Declares one shared LongSetting under key "native_exit_button_delay", created once in the static
 * initializer with its value field set to 3L.
 */
package app.flags;

import app.layout.LongSetting;

public final class NativeExitButtonDelay extends LongSetting {
    public static final NativeExitButtonDelay flag;

    public NativeExitButtonDelay(String remoteKey) {
        super(remoteKey);
    }

    static {
        NativeExitButtonDelay instance = new NativeExitButtonDelay("native_exit_button_delay");
        instance.value = 3L;
        flag = instance;
    }
}
