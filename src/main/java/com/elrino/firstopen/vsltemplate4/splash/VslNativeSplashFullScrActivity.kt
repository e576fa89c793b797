package com.elrino.firstopen.vsltemplate4.splash

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dispatch.TaggedDelegate
import app.onboarding.SwitchClickListener
import app.splash.loadSplashLayout
import app.splash.showHintAfterDelay
import base.BaseActivity
import com.ss.gallerylock.vault.hidephoto.R
import kotlinx.coroutines.launch
import app.config.VslConfig

/** The full-screen native splash, shown when the splash's app-open ad did not load: its ad, a hint while it loads, and close. */
class VslNativeSplashFullScrActivity : BaseActivity() {
    override fun getLayoutResId() = R.layout.vsl_native_splash_full_scr

    override fun bindViews(savedInstanceState: Bundle?) {
        // The listener is set before either load starts, so callbacks from the load reach this
        // screen.
        VslConfig.listener = TaggedDelegate(this, 2)
        findViewById<View>(R.id.btnClose)!!.setOnClickListener(SwitchClickListener(this, 2))
        // Two separate coroutines let the hint timer run while the layout loads. Both stop with
        // lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { loadSplashLayout(this@VslNativeSplashFullScrActivity) }
        lifecycleScope.launch { showHintAfterDelay(this@VslNativeSplashFullScrActivity) }
    }
}
