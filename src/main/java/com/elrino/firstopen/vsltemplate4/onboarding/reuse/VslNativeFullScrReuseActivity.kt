package com.elrino.firstopen.vsltemplate4.onboarding.reuse

import android.os.Bundle
import android.view.View
import app.ads3.InterstitialAdManager
import app.evmetix.onboarding.NativeFullScreenOnboardingLoader
import app.firstopen.FirstOpenConfig
import app.flags.PrefsKeys
import app.flags.ShowInterSplashHome
import app.onboarding.SwitchClickListener
import base.BaseActivity
import app.tracking.AnalyticsHolder
import com.ss.gallerylock.vault.hidephoto.R
import vsl.template4.sdk.AdManager

/** The full-screen native page after the onboarding, reusing the preloaded full-screen ad; its button ends the first open. */
class VslNativeFullScrReuseActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.vsl_native_full_scr_reuse

    override fun bindViews(savedInstanceState: Bundle?) {
        // The button's action is SwitchClickListener case 1.
        findViewById<View>(R.id.btnNextReuse)!!.setOnClickListener(SwitchClickListener(this, 1))
        // The loader is given this activity and fills the page with the preloaded full-screen ad.
        NativeFullScreenOnboardingLoader(this).load()
    }

    /** Shows the loaded interstitial when its flag is on, then opens the app with the chosen language. */
    fun goToInterSplash() {
        // Main opens only from this block, so the first open ends wherever showIfReady runs it.
        InterstitialAdManager.showIfReady(this, PrefsKeys.isEnabled(ShowInterSplashHome.flag)) {
            AnalyticsHolder.analytics?.logEvent("complete_ob_flow", null)
            val extras = intent.extras ?: Bundle()
            extras.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", FirstOpenConfig.selectedLanguageCode())
            AdManager.openMain(this, extras)
            // Finishing keeps Back from returning to this page once main is open.
            finish()
        }
    }
}
