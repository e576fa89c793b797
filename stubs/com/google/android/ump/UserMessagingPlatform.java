package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the UMP consent SDK (not served here): consent is not required, no form is shown. */
public final class UserMessagingPlatform {
    private static final ConsentInformation information = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // No form here, unlike the SDK's privacy options form.
        listener.onConsentFormDismissed(null);
    }
}
