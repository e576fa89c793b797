/*
 * Suspends a coroutine while the user messaging platform refreshes consent information for the
 * splash activity, and returns Unit once a consent listener fires. A ConsentHelper is built around
 * the activity and given the consent information object. Two ConsentListener instances share one
 * resume callback and are passed as the success and failure listeners.
 */
package app.splash2

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import app.appopen.ConsentHelper
import app.appopen.ConsentListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AppOpenAdLoadLambda(val activity: T4SplashActivity) {
    suspend fun run(): Any? {
        Log.d("FirstOpenSDK", "Start check consent manager")
        // Suspends until the consent listener resumes the continuation. No cancellation
        // handler is registered, so cancelling does not stop the consent request.
        return suspendCancellableCoroutine<Unit> { continuation ->
            val consentHelper = ConsentHelper(activity)
            // The isActive check stops a second listener call, or a call after cancellation, from
            // resuming the continuation again, since resuming twice throws.
            val callback = { if (continuation.isActive) continuation.resume(Unit) }
            val parameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            val helperActivity: Activity = consentHelper.activity
            val consentInformation =
                UserMessagingPlatform.getConsentInformation(helperActivity.applicationContext)
            consentHelper.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                helperActivity,
                parameters,
                ConsentListener(consentHelper, callback),
                ConsentListener(consentHelper, callback)
            )
        }
    }
}
