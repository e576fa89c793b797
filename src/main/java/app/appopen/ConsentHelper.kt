package app.appopen

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The splash's consent request: the activity it runs on and the consent state it got. */
class ConsentHelper(val activity: Activity) {
    /**
     * Stays null until the splash stores the state its consent request got.
     */
    var consentInformation: ConsentInformation? = null
}

/** After the consent update, shows the form when one is required; goes on once it is dismissed or the update fails. */
class ConsentListener(val helper: ConsentHelper, val done: () -> Unit) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * done runs once the form is dismissed or not needed. The form error is ignored, so the splash
     * always goes on.
     */
    override fun onConsentInfoUpdateSuccess() = UserMessagingPlatform.loadAndShowConsentFormIfRequired(helper.activity) { done() }

    /**
     * A failed update skips the form but still calls done, so the splash never waits for consent.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) = done()
}
