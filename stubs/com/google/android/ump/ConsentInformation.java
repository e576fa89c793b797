package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the UMP consent SDK (not served here). The update succeeds with consent "not required",
 * so ads may be requested; a test may set {@link #status} and {@link #privacyOptions}.
 */
public class ConsentInformation {
    /** What the next update reports; only a test changes it. */
    public int status = ConsentStatus.NOT_REQUIRED;
    public PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    private int consentStatus = ConsentStatus.UNKNOWN;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        consentStatus = status;
        // Called at once on the caller's thread; the SDK answers later.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return consentStatus == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN : privacyOptions;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
