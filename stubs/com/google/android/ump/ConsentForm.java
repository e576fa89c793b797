package com.google.android.ump;

/** Stand-in for the UMP consent SDK (not served here): no form is ever shown. */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
