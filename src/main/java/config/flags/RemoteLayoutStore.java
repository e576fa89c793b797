/*
 * Reads a Layout choice from the preferences file named "vsl_remote_first_open", using the key and
 * default value of LayoutNativeAdsLanguage2Flag.INSTANCE. loadLayout turns the stored label into a
 * Layout by comparing labels.
 */
package config.flags;

import android.content.SharedPreferences;

import app.layout.Layout;
import app.layout.PreferenceStore;

import kotlin.Result.Failure;
import kotlin.ResultKt;

import kotlin.text.StringsKt;

public final class RemoteLayoutStore extends PreferenceStore {

    public static final RemoteLayoutStore INSTANCE = new RemoteLayoutStore();

    @Override
    public final String getPreferencesName() {
        return "vsl_remote_first_open";
    }

    // Falls back to the flag's default when the stored value is blank, unknown or cannot be read.
    public final Layout loadLayout() {
        Object obj;
        LayoutNativeAdsLanguage2Flag setting = LayoutNativeAdsLanguage2Flag.INSTANCE;
        String key = setting.key;
        Layout setting2 = setting.value;
        try {
            SharedPreferences preferences = this.getPreferences();
            String string = preferences.getString(key, setting2.label);

            // A blank string, such as spaces only, is treated like a missing entry, so the default
            // label is used.
            if (string == null || StringsKt.isBlank(string)) {
                string = null;
            }
            if (string == null) {
                string = setting2.label;
            }
            Object obj2 = null;
            // Linear search over all Layout constants, where the first label that is equal wins.
            // For example, a stored label that matches no constant leaves obj2 null.
            for (Layout layout : Layout.values()) {
                if (layout.label.equals(string)) {
                    obj2 = layout;
                    break;
                }
            }
            if (obj2 == null) {
                obj2 = setting2;
            }
            obj = obj2;
        } catch (Throwable th) {
            // Any Throwable from getPreferences or from the lookup is wrapped as a Kotlin Result
            // failure, which the next step turns into null so that the flag value is returned.
            obj = ResultKt.createFailure(th);
        }
        setting2 = (Layout) ((obj instanceof Failure) ? null : obj);
        return (Layout) (setting2 == null ? setting.value : setting2);
    }
}
