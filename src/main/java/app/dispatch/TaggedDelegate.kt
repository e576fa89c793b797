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

    // PARKED(firstopen) begin
    /*
    override fun onProductDetailsReceived(details: ArrayList<*>?) {
        // Null details throw here before the manager is touched.
        Log.d("PurchaseEG", "onSkuINAPDetailsResponse: " + details!!.size)
        val manager = (payload as PurchaseCallbacks).manager as PurchaseManager
        manager.productDetailsList = details
        for (item in details) {
            val product = item as ProductInfo
            // Entries with the same id overwrite earlier ones; the last one wins.
            manager.productDetailsById.put(product.productId, product)
        }
    }
    */
    // PARKED end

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
