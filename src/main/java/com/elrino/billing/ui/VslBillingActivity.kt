/*
 * Shows the Compose paywall backed by PurchaseViewModel and logs view and exit analytics. onCreate
 * first loads the paywall design system from remote JSON or a local fallback, then sets the
 * paywall config and starts fetching offerings, and only then calls super. When restored from
 * saved state, it relaunches the app and ends the process instead. Otherwise it bumps a stored
 * view counter, reads the launch source, swallows back presses, and reacts to view-model events by
 * closing the screen or marking offerings loaded. The counter and the placement derived from
 * source feed both the iap_view and iap_exit events.
 */
package com.elrino.billing.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics.BillingTracker
import base.BaseComposeActivity
import com.elrino.billing.model.VslPayWallSystem
import com.google.gson.Gson
import app.helper.getPayWallConfig
import app.helper.loadLocalPayWallSystem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import prefs.BillingPreferences
import app.core2.AppEventHandler
import app.core2.BillingManager
import app.appopen.AppOpenManager
import remote.BillingRemoteConfig
import remote.RemoteKey
import app.paywall.VslBillingScreen
import app.billing.vsl.PurchaseViewModel

class VslBillingActivity : BaseComposeActivity() {
    /**
     * Starts at the Long form of Color.Unspecified's packed value rather than zero. Within this
     * class, only getStartTime and setStartTime touch it.
     */
    private var startTime: Long = Color.Unspecified.value.toLong()
    /**
     * Becomes true once a LoadedOfferings event arrives and is never reset here.
     */
    var isLoaded = false
    fun getStartTime(): Long = startTime
    fun setStartTime(c1: Long) {
        startTime = c1
    }

    /**
     * Set in onCreate to the stored view count plus one. That is the same number written back to
     * preferences and sent as convert_number.
     */
    var viewCount = 0
    /**
     * Filled from the "source" intent extra, or empty when the extra is absent.
     */
    var source = ""
    val viewModel : PurchaseViewModel by viewModels()

    @Composable
    override fun Content() {
        // Only the purchase-report and finish callbacks act. The tool, setting and plan callbacks
        // do nothing.
        VslBillingScreen(
            viewModel = viewModel,
            onToolClick = { _, _ -> },
            onSettingClick = { },
            onBillingPlanSelected = { _, _ -> },
            onReportBillingSuccess = { operation, message ->
               lifecycleScope.launch {
                   viewModel.savePurchaseAndReport(operation, message)
               }
            },
            onFinishScreen = {
                finish()
            },
        )
    }

    /**
     * Maps the launch source to an analytics placement. For example, "inter_lfo" gives
     * "after_inter_splash_new", while an empty or unknown source gives "icon_top_bar".
     */
    fun getPlacement() = when (source) {
        "splash_inter" -> "after_splash"
        "inter_lfo" -> "after_inter_splash_new"
        "setting" -> "setting"
        "after_onboarding" -> "after_onboarding"
        "after_inter_old" -> "after_inter_splash_old"
        else -> "icon_top_bar"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This paywall setup runs before super.onCreate, so it also runs on the restore path that
        // later ends the process.
        val paywallController = viewModel.paywallController
        val remoteConfig = BillingRemoteConfig.config
        // A non-empty remote value wins. An empty value, or JSON that Gson fails to parse, falls
        // back to the local design system.
        paywallController.payDesignSystem = if (remoteConfig.getString(RemoteKey.PAY_WALL_DESIGN_SYSTEM).isEmpty()) {
            loadLocalPayWallSystem(this)
        } else {
            try {
                Gson().fromJson(
                    remoteConfig.getString(RemoteKey.PAY_WALL_DESIGN_SYSTEM),
                    VslPayWallSystem::class.java
                )
            } catch (e: Exception) {
                val message = "Get from remote error: $e"
                Log.e("VslBilling_" + "PayWallDesignSystem", "e: $message", e)
                loadLocalPayWallSystem(this)
            }
        }
        paywallController.config = getPayWallConfig(this)
        // Launched in the view model's scope, so the fetch is not cancelled by this activity's
        // lifecycle, only when the view model is cleared.
        paywallController.viewModel.viewModelScope.launch {
            paywallController.fetchOfferings()
        }

        super.onCreate(savedInstanceState)
        // Nếu savedInstanceState != null → Activity bị kill nền
        if (savedInstanceState != null) {
            // Restart App
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // exit(0) ends the whole process, so the app starts fresh from its launch intent
            // instead of rebuilding this paywall.
            Runtime.getRuntime().exit(0)
            return
        }
        AppOpenManager.getInstance().disableAppResumeWithActivity(VslBillingActivity::class.java)
        // viewCount and newCount read the same key, so they are equal. For example, a stored 2
        // makes both 3, and 3 is saved.
        viewCount = BillingPreferences.getInstance().prefs.getInt("ARG_KEY_COUNT_VIEW_BILLING", 0) + 1
        val billingPreferences = BillingPreferences.getInstance()
        val newCount = billingPreferences.prefs.getInt("ARG_KEY_COUNT_VIEW_BILLING", 0) + 1
        // apply() writes to disk asynchronously without blocking onCreate.
        billingPreferences.prefs.edit().putInt("ARG_KEY_COUNT_VIEW_BILLING", newCount).apply()
        source = intent.getStringExtra("source").orEmpty()
        BillingManager.getInstance().eventHandler = AppEventHandler(this as Any)
        // This enabled callback does nothing, so the back button cannot close the paywall. Leaving
        // happens only through events or onFinishScreen.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
        val paywallObject = mapOf(
            "convert_number" to viewCount,
            "source" to getPlacement()
        )
        BillingTracker.logTracking("iap_view", paywallObject)
        // Events are collected only while the activity is at least STARTED.
        viewModel.mutableViewEvent
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    ToolViewEvent.FinishBilling -> {
                        finish()
                    }

                    ToolViewEvent.LoadedOfferings -> {
                        isLoaded = true
                    }

                    ToolViewEvent.Billed -> {
                        // RESULT_OK is set before finishing so the caller can tell a purchase from
                        // a plain close.
                        setResult(RESULT_OK)
                        finish()
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        super.onDestroy()
        val paywallObject = mapOf(
            "convert_number" to viewCount,
            "source" to getPlacement()
        )
        // Sends the same convert_number and placement as iap_view, so view and exit events can be
        // paired.
        BillingTracker.logTracking("iap_exit", paywallObject)
    }
}
