/*
 * Listener for the consent form's dismissal. When the form closes with no error it does nothing;
 * with an error it shows that error's message as a short toast on the given activity.
 */
package privacy;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Closes the privacy-options form; an error is shown to the user.
 */
public final class PrivacyOptionsCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    public PrivacyOptionsCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Toast.makeText(activity, formError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
