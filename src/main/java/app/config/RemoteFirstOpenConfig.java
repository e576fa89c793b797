/*
 * Preference store for first-open settings, saved in a preferences file with a fixed name and
 * reached through one shared instance. Its two loaders read a stored layout label for the two
 * language native-ad settings. Each loader maps that label back to a Layout constant by matching
 * labels, and falls back to the setting's default. Both loaders follow the same steps and catch
 * any Throwable. A failed read therefore returns the default instead of throwing.
 */
package app.config;

import app.layout.Layout;
import app.layout.PreferenceStore;
import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class RemoteFirstOpenConfig extends PreferenceStore {

    public final static RemoteFirstOpenConfig instance = new RemoteFirstOpenConfig();

    public static final ArrayList registry = new ArrayList();

    @Override
    public final String getPreferencesName() {
        return "vsl_template3_remote_first_open";
    }

    // Falls back to the default layout when the stored value is blank, unknown or cannot be read.
    public final Layout loadLayoutLanguage1() {
        LayoutNativeAdsLanguage1 setting = LayoutNativeAdsLanguage1.instance;
        try {
            SharedPreferences preferences = this.getPreferences();
            String key = setting.key;
            Layout defaultLayout = setting.value;
            // The default label is passed as getString's fallback, so a missing key resolves to
            // the default layout.
            String value = preferences.getString(key, defaultLayout.label);
            if (value == null || StringsKt.isBlank(value)) {
                value = defaultLayout.label;
            }

            // A linear scan by label; a label that matches no constant ends at the default return
            // below.
            for (Layout layout : Layout.values()) {
                if (layout.label.equals(value)) {
                    return layout;
                }
            }
            return defaultLayout;
        } catch (Throwable e) {
            return setting.value;
        }
    }

    // Falls back to the default layout when the stored value is blank, unknown or cannot be read.
    public final Layout loadLayoutLanguage2() {
        // Same steps as loadLayoutLanguage1, but it reads the LayoutNativeAdsLanguage2 key and
        // default.
        LayoutNativeAdsLanguage2 setting = LayoutNativeAdsLanguage2.instance;
        try {
            SharedPreferences preferences = this.getPreferences();
            String key = setting.key;
            Layout defaultLayout = setting.value;
            String value = preferences.getString(key, defaultLayout.label);
            if (value == null || StringsKt.isBlank(value)) {
                value = defaultLayout.label;
            }

            for (Layout layout : Layout.values()) {
                if (layout.label.equals(value)) {
                    return layout;
                }
            }
            return defaultLayout;
        } catch (Throwable e) {
            return setting.value;
        }
    }
}
