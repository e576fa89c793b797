package app.dispatch

import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import payments.PaymentListener
import vsl.template4.sdk.AdManager

/**
 * Shared implementation behind several small callbacks and helpers; [kind]
 * picks the behaviour where callbacks differ and [payload] holds the state
 * each one works on.
 */
class TaggedDelegate(@JvmField var payload: Any?, @JvmField val kind: Int) : PaymentListener {
    override fun onSourceSelected(source: String) {
        when (kind) {
            2 -> AdManager.startNextScreen(
                (payload as VslNativeSplashFullScrActivity),
                (payload as VslNativeSplashFullScrActivity).intent.extras,
            )
            else -> T4SplashActivity.onAdSource(payload as T4SplashActivity, source)
        }
    }

    override fun onSourceConfirmed(source: String) {
        when (kind) {
            2 -> AdManager.startNextScreen(
                (payload as VslNativeSplashFullScrActivity),
                (payload as VslNativeSplashFullScrActivity).intent.extras,
            )
            else -> T4SplashActivity.onAdSource(payload as T4SplashActivity, source)
        }
    }

    // code whose classes are not in this version (out of the build): see TaggedDelegate.cut.kt

    override fun onSourceSkipped(source: String) {
        when (kind) {
            2 -> AdManager.startNextScreen(
                (payload as VslNativeSplashFullScrActivity),
                (payload as VslNativeSplashFullScrActivity).intent.extras,
            )
            else -> (payload as T4SplashActivity).navigateNext()
        }
    }
}
