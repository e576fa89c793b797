package app.core2

import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TaggedDelegate(val wrapped: Any, val kind: Int) : Callback<Any> {

    // PARKED(billing) begin
    /*
    override fun onAdLoaded() {
        val pendingLoad: PendingLoad = this.wrapped as PendingLoad
        (pendingLoad.holder as CacheHolder).cache.put((pendingLoad.key as Key).id, pendingLoad.value as Value)
    }
    */
    // PARKED end

    override fun onFailure(call: Call<Any>, th: Throwable) {
    }

    // PARKED(billing) begin
    /*
    override fun onMenuItemClick(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (this.wrapped as NavigationView).listener
        // Without a listener the click is reported as not handled and the item is not checked.
        if (listener == null) return false
        val mainActivity: MainActivity = listener as MainActivity
        item.setChecked(true)
        mainActivity.backCallback.c(false)
        when (item.getItemId()) {
            2131362760 -> {
                mainActivity.startActivity(Intent(mainActivity.host, ActivitySetting::class.java))
            }
            2131362755, 2131362759 -> {
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + mainActivity.getPackageName()),
                )
                intent.addFlags(1208483840)
                // When no app handles the market link, the same page is opened through a web link
                // instead.
                try {
                    mainActivity.startActivity(intent)
                } catch (unused: ActivityNotFoundException) {
                    mainActivity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(
                                "http://play.google.com/store/apps/details?id=" + mainActivity.getPackageName(),
                            ),
                        ),
                    )

                }
            }
            2131362756 -> {
                mainActivity.startActivity(
                    Intent(
                        mainActivity.host,
                        BreakinAlertdataActivity::class.java,
                    ),
                )
            }
            2131362757 -> {
                mainActivity.startActivity(
                    Intent(
                        mainActivity.host,
                        Help_Private_Vault_Activity::class.java,
                    ),
                )


            }
            2131362758 -> {
                val consentManager = ConsentManager.getInstance(mainActivity)
                val callback = PrivacyOptionsCallback(mainActivity)
                UserMessagingPlatform.showPrivacyOptionsForm(mainActivity, callback)
            }
            2131362761 -> {
                val intent2 = Intent("android.intent.action.SEND")
                intent2.setType("text/plain")
                val s1 = "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName() + "&hl=en"
                val s2 = "Install this Gallery Lock - Photo & Video Locker / Vault\n" + s1
                intent2.putExtra("android.intent.extra.SUBJECT", "Subject Here")
                intent2.putExtra("android.intent.extra.TEXT", s2)
                mainActivity.startActivity(Intent.createChooser(intent2, "Share via"))
            }
        }
        return true
    }
    */
    // PARKED end

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // PARKED(billing) begin
        /*
        val mainActivity: MainActivity = this.wrapped as MainActivity
        try {
            // Only a 200 reply with a body is read; any exception is printed and recorded instead
            // of thrown.
            if (response.code() == 200 && response.body() != null) {
                val appCount: AppCount = response.body() as AppCount
                val status: String = appCount.getStatus()
                val constant = AppConstants.value
                // The install flag is saved only when the status is the string "1".
                if (status == "1") {
                    Log.d("Response", "App Install  : " + (response.body() as AppCount).getMessage())
                    mainActivity.prefs = mainActivity.getSharedPreferences("MyAppPrfs", 0)
                    mainActivity.prefsEditor = mainActivity.prefs.edit()
                    mainActivity.prefsEditor.putString("installCount", "installed")
                    // Written with commit, so the flag is on disk before this call returns.
                    mainActivity.prefsEditor.commit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.getInstance().recordException(e)
        }
        */
        // PARKED end
    }

    // PARKED(billing) begin
    /*
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (this.wrapped as RewardHolder).listener.onUserEarnedReward()
    }
    */
    // PARKED end

    fun handlePurchasesUpdated(
        response: BillingResult,
        purchases: List<Purchase>?
    ) {

        Log.e("PurchaseEG", "onPurchasesUpdated code: " + response.responseCode)
        val billingManager = wrapped as BillingManager
        when {
            // Payment success
            response.responseCode == 0 && purchases != null -> {
                for (purchase in purchases) {

                    val packageId = billingManager.packageId
                    val revenue =
                        billingManager.getPriceMicros(billingManager.productType, packageId) / 1_000_000.0
                    val currency =
                        billingManager.getCurrency(billingManager.productType, packageId)

                    val value = revenue.toFloat()

                    // Adjust tracking
                    val adjustEvents = AdjustEvent("")
                    adjustEvents.setRevenue(
                        value.toDouble(),
                        currency
                    )
                    Adjust.trackEvent(adjustEvents)

                    // AppsFlyer tracking
                    // PARKED(billing) begin
                    /*
                    if (Tracker.instance == null) {
                        Tracker.instance = Tracker()
                    }
                    */
                    // PARKED end
                    val productId_ = billingManager.packageId
                    val productType_ = billingManager.productType

                    val revenue_ = value
                    val productId = productId_
                    val currency_ = currency

                    // Product type 1 is reported as an in-app product, every other type as a
                    // subscription.
                    val contentType = if (productType_ == 1) "inapp" else "subs"

                    val eventValues = HashMap<String, Any>()
                    eventValues["af_revenue"] = revenue_
                    eventValues["af_content_id"] = productId
                    eventValues["af_currency"] = currency_
                    eventValues["af_content_type"] = contentType

                    AppsFlyerLib.getInstance().logEvent(
                        null, "af_purchase",
                        eventValues
                    )

                    // Main tracking
                    if (billingManager.productType == 1) {
                        billingManager.trackPurchase(
                            PurchaseMapper.map(purchase),
                            billingManager.packageId
                        )
                    } else {
                        billingManager.trackPurchase(
                            PurchaseMapper.map(purchase),
                            billingManager.packageId
                        )
                    }
                    // Handler callback
                    billingManager.eventHandler?.let {
                        // The handled flag is set before the handler hears of the payment.
                        billingManager.handled = true
                        it.onPaymentSuccess(purchase.originalJson)
                    }

                    // Check purchase state
                    val state = purchase.purchaseState

                    // Pending purchases are neither acknowledged nor logged as unacknowledged.
                    if (state != Purchase.PurchaseState.PENDING) { // NOT pending

                        // A purchase with no token throws here, which stops handling of the
                        // remaining purchases too.
                        val token = purchase.getPurchaseToken()
                            ?: throw IllegalArgumentException("Purchase token must be set")

                        // Acknowledge if needed
                        val isAcknowledged = purchase.isAcknowledged

                        if (!isAcknowledged) {

                            val params = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(token)
                                .build()
                            billingManager.billingClient.acknowledgePurchase(params) { result ->
                                Log.d("PurchaseEG", "acknowledgePurchase: " + result.responseCode)
                                // PARKED(billing) begin
                                /*
                                MultiCallback(18, billingManager, purchase).onPurchaseAcknowledged(result)
                                */
                                // PARKED end
                            }

                        } else {
                            // This branch runs for purchases already acknowledged, despite the
                            // event name.
                            val params = Bundle()
                            params.putString("package_id", billingManager.packageId)
                            // PARKED(billing) begin
                            /*
                            PayWallConfigHolder.instance.logEvent(params, "purchased_not_acknowledged")
                            */
                            // PARKED end
                        }
                    }
                }
            }

            // User canceled
            response.responseCode == 1 -> {

                if (billingManager.eventHandler != null) {
                    val methodName = "Paying"

                    Log.i("VslBilling_$methodName", "Cancel Paying")
                }

                Log.d("PurchaseEG", "onPurchasesUpdated:USER_CANCELED ")
            }

            // Other errors
            else -> {
                Log.d("PurchaseEG", "onPurchasesUpdated:... ")
            }
        }
    }

}
