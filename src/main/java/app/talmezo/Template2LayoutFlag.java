/*
 * PreferenceStore singleton, named "vsl_template2_remote_first_open" by getPreferencesName, that
 * resolves the stored layout for LayoutNativeAdsLanguage2Flag. It reads the stored label, matches
 * it against Layout values by label, and replaces any exception, wrapped as a Kotlin Result
 * failure, with the flag's default.
 */
package app.talmezo;

import android.content.SharedPreferences;

import app.layout.Layout;
import app.layout.PreferenceStore;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class Template2LayoutFlag extends PreferenceStore {
    public static final Template2LayoutFlag INSTANCE = new Template2LayoutFlag();

    @Override
    public final String getPreferencesName() {
        return "vsl_template2_remote_first_open";
    }

    // Stored layout for the second language screen; a blank, unknown or unreadable value gives the flag's default
    public final Layout getLayoutVariant() {
        final LayoutNativeAdsLanguage2Flag flag = LayoutNativeAdsLanguage2Flag.DEFAULT;
        Object result;
        try {
            final SharedPreferences preferences = getPreferences();
            final String key = flag.key;
            final Layout defaultLayout = flag.value;
            // The default label is passed to getString, so a missing key yields the default label
            // directly.
            String stored = preferences.getString(key, defaultLayout.label);
            if (stored == null || StringsKt.isBlank(stored)) {
                stored = null;
            }
            if (stored == null) {
                stored = defaultLayout.label;
            }
            Layout match = null;
            // Labels are compared with equals in enum order and the first match wins; for example,
            // a stored label equal to LAYOUT_1's label returns LAYOUT_1.
            for (final Layout layout : Layout.values()) {
                if (layout.label.equals(stored)) {
                    match = layout;
                    break;
                }
            }
            result = match == null ? defaultLayout : match;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A Failure becomes null here, so the caller receives flag.value instead of the exception.
        final Enum layout = (Enum) (!(result instanceof Failure) ? result : null);
        return (Layout) (layout == null ? flag.value : layout);
    }
}
