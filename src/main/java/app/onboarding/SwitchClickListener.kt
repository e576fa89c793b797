package app.onboarding

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import app.core2.BillingManager
import app.firstopen.MainNavigator
import app.flags.NeedShowWebNotification
import app.flags.PrefsKeys
import app.firstopen.language.LanguageSelectionActivity
import app.onboarding2.OnboardingPagerBase
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact
import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Mediaplayeractivity
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto
import com.ss.gallerylock.vault.hidephoto.R
import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
import onboarding.ad.OnboardingAdFragment
import app.flags.PaywallEnabledKey
import app.flags.PaywallPlacementKey
import sdk.SdkInitManager
import vsl.template4.sdk.AdManager

/** Click listener shared by several screens; [actionId] selects the handler run for [target]. */
class SwitchClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * Dispatches on actionId to one fixed target type per branch; a target of any other type fails
     * its cast with ClassCastException. Other ids fall through to the OnboardingAdFragment branch
     * at the end.
     */
    override fun onClick(view: View?) {
        if (actionId == 0) {
            val fragment = target as Template4OnboardingFragment
            // Elapsed time since the page was last shown. If startTime2 is still 0 because onShow
            // never ran, this is the full epoch time in milliseconds.
            val engagementTime = System.currentTimeMillis() - fragment.startTime2
            val bundle = bundleOf("engagement_time" to engagementTime)
            val firebaseLogger = app.tracking.AnalyticsHolder.analytics
            // The logger may be unset; in that case the event is skipped, but navigation still
            // happens.
            if (firebaseLogger != null) {
                firebaseLogger.logEvent("ob4_complete", bundle)
            }
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
        } else if (actionId == 1) {
            val activity = target as VslNativeFullScrReuseActivity
            activity.goToInterSplash()
        } else if (actionId == 2) {
            val activity = target as VslNativeSplashFullScrActivity
            // The billing screen is shown only when all three hold: the remote value equals
            // "after_inter_old", the paywall is enabled, and nothing is purchased. Otherwise the
            // normal next screen opens with the incoming extras.
            if ("after_inter_old" == PrefsKeys.getString(PaywallPlacementKey) && PrefsKeys.isEnabled(PaywallEnabledKey) && !BillingManager.getInstance().isPurchased) {
                val intent = Intent(activity, VslBillingActivity::class.java)
                intent.putExtra("source", "after_inter_old")
                activity.startActivity(intent)
            } else {
                AdManager.startNextScreen(activity, activity.intent.extras)
            }
            // The splash activity finishes on either path, so back does not return to it.
            activity.finish()
        } else if (actionId == 3) {
            // Every fifth tap shows the id toast and enables the id display.
            val activity = target as T4SplashActivity
            // The tap counter lives on the activity, so it resets when a new activity instance is
            // made. For example, taps 1 to 4 only count up, tap 5 shows the toast and resets the
            // counter to 0, and tap 10 shows it again.
            var i = activity.splashTag
            i = i + 1
            activity.splashTag = i
            if (i == 5) {
                val toast = Toast.makeText(activity, activity.resources.getString(R.string.show_id), Toast.LENGTH_LONG)
                toast.show()
                SdkInitManager.showAdId = true
                activity.splashTag = 0
            }
        } else if (actionId == 4) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 8) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 9) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 10) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 11) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 12) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 17) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 18) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 19) {
            // template 1-3 code (out of the build): see SwitchClickListener.cut.kt
        } else if (actionId == 20) {
            val languageActivity = target as LanguageSelectionActivity
            val showWebNotification = PrefsKeys.isEnabled(NeedShowWebNotification)
            // Action 19 of ViewModelFactoryLambda is passed as the continuation: it saves the
            // language and opens the next screen.
            MainNavigator.openMain(languageActivity, showWebNotification, ViewModelFactoryLambda(languageActivity, 19))
        } else if (actionId == 21) {
            (target as ActivityContact).onClick(view)
        } else if (actionId == 22) {
            (target as EditContactActivity).onClick(view)
        } else if (actionId == 23) {
            (target as Audioactivity).onClick(view)
        } else if (actionId == 24) {
            (target as Mediaplayeractivity).onClick(view)
        } else if (actionId == 25) {
            (target as DocumentActivity).onClick(view)
        } else if (actionId == 26) {
            (target as ActivityPhoto).onClick(view)
        } else {
            val fragment = target as OnboardingAdFragment
            // Same engagement timing as branch 0, but it uses startTime and logs "ob3_complete".
            val engagementTime = System.currentTimeMillis() - fragment.startTime
            val bundle = bundleOf("engagement_time" to engagementTime)
            val firebaseLogger = app.tracking.AnalyticsHolder.analytics
            if (firebaseLogger != null) {
                firebaseLogger.logEvent("ob3_complete", bundle)
            }
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
        }
    }
}
