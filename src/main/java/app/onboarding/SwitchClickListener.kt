package app.onboarding

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
// PARKED(vault-media) begin
//import ads.AdManager
//import app.core2.BillingManager
//import com.elrino.billing.ui.VslBillingActivity
//import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
//import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
//import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
//import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity
//import com.elrino.firstopen.vsltemplate3.question.VslTemplate3Question1Activity
//import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
//import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
//import com.applovin.mediation.nativeAds.MaxNativeAd
//import com.applovin.mediation.nativeAds.MaxNativeAdView
//import com.facebook.internal.N_2
// PARKED end
import com.ss.gallerylock.vault.hidephoto.ActivityContact.ActivityContact
import com.ss.gallerylock.vault.hidephoto.ActivityContact.EditContactActivity
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity
import com.ss.gallerylock.vault.hidephoto.AudioActivity.Mediaplayeractivity
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto
import com.ss.gallerylock.vault.hidephoto.R
// PARKED(vault-media) begin
//import com.ss.gallerylock.vault.hidephoto.ob.T4SplashActivity
//import config2.FeatureFlags
//import config2.Template2ShowQuestionScreen
//import app.config.Configs
//import app.config.ShowQuestionScreen
//import config4.NeedShowWebNotification
//import config4.PrefsKeys
//import app.firstopen.language.LanguageSelectionActivity
//import language1.Template1LanguageItem
//import language2.Template2LanguageItem
//import language3.Template3LanguageItem
//import navigation.MainNavigator
//import app.onboarding3.OnboardingFragment
//import onboarding1.Template1NativeOnboardingFragment
//import app.onboarding.ad.FullScreenAdOnboardingFragment
//import app.onboarding.ad.NativeAdOnboardingFragment
//import onboarding3.Template3FullScreenOnboardingFragment
//import onboarding3.Template3NativeOnboardingFragment
//import onboarding.ad.OnboardingAdFragment
//import app.onboarding2.OnboardingPagerBase
//import paywall.PaywallConfig
//import sdk.SdkInitManager
//import splash.InterAfterSplash
//import splash.SplashConfig
//import strings.StringUtils
//import template1.Template1Config
//import template2.Template2Config
//import template3.Template3Config
//import textfield.ClearTextIconDelegate
//import textfield.DropdownIconDelegate
//import textfield.PasswordToggleIconDelegate
// PARKED end

/** Click listener shared by several screens; [actionId] selects the handler run for [target]. */
class SwitchClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * Dispatches on actionId to one fixed target type per branch; a target of any other type fails
     * its cast with ClassCastException. Ids outside 0 to 26 fall through to the
     * OnboardingAdFragment branch at the end.
     */
    override fun onClick(view: View?) {
        if (actionId == 0) {
            // PARKED(vault-media) begin
            //val fragment = target as Template4OnboardingFragment
            //// Elapsed time since the page was last shown. If startTime2 is still 0 because onShow
            //// never ran, this is the full epoch time in milliseconds.
            //val engagementTime = System.currentTimeMillis() - fragment.startTime2
            //val bundle = bundleOf("engagement_time" to engagementTime)
            //val firebaseLogger = com.bumptech.glide.c_2.a
            //// The logger may be unset; in that case the event is skipped, but navigation still
            //// happens.
            //if (firebaseLogger != null) {
            //    firebaseLogger.a(bundle, "ob4_complete")
            //}
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 1) {
            // PARKED(vault-media) begin
            //val activity = target as VslNativeFullScrReuseActivity
            //activity.goToInterSplash()
            // PARKED end
        } else if (actionId == 2) {
            // PARKED(vault-media) begin
            //val activity = target as VslNativeSplashFullScrActivity
            //// The billing screen is shown only when all three hold: the remote value equals
            //// "after_inter_old", the paywall is enabled, and nothing is purchased. Otherwise the
            //// normal next screen opens with the incoming extras.
            //if (StringUtils.equalsText("after_inter_old", SplashConfig.readRemoteConfigString(InterAfterSplash)) && PaywallConfig.instance.settings().isEnabled() && !BillingManager.getInstance().isPurchased) {
            //    val intent = Intent(activity, VslBillingActivity::class.java)
            //    intent.putExtra("source", "after_inter_old")
            //    activity.startActivity(intent)
            //} else {
            //    AdManager.instance.startNextScreen(activity, activity.intent.extras)
            //}
            //// The splash activity finishes on either path, so back does not return to it.
            //activity.finish()
            // PARKED end
        } else if (actionId == 3) {
            // PARKED(vault-media) begin
            //// Every fifth tap shows the id toast and enables the id display.
            //val activity = target as T4SplashActivity
            //// The tap counter lives on the activity, so it resets when a new activity instance is
            //// made. For example, taps 1 to 4 only count up, tap 5 shows the toast and resets the
            //// counter to 0, and tap 10 shows it again.
            //var i = activity.splashTag
            //i = i + 1
            //activity.splashTag = i
            //if (i == 5) {
            //    val toast = Toast.makeText(activity, activity.resources.getString(R.string.show_id), Toast.LENGTH_LONG)
            //    toast.show()
            //    val sdkInitManager = SdkInitManager.getInstance()
            //    sdkInitManager.showAdId = true
            //    activity.splashTag = 0
            //}
            // PARKED end
        } else if (actionId == 4) {
            // PARKED(vault-media) begin
            //val languageActivity = target as LanguageSelectionActivity
            //// Reads the selected item with !!, which throws if no language is selected when the
            //// button is pressed.
            //languageActivity.onLanguageListReady()
            //val tracker = Template1Config.tracker
            //// onApply runs before the code is stored, so anything it reads sees the previous
            //// selectedLanguageCode.
            //tracker.onboardingState().onApply()
            //val onboardingState = tracker.onboardingState()
            //// The cast assumes the list holds Template1LanguageItem. A list from another template
            //// throws ClassCastException here.
            //onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template1LanguageItem).code
            //val main4 = Intent(languageActivity, VslFOOnboardingActivity::class.java)
            //languageActivity.startActivity(main4)
            //// The language screen is finished after launch, so back from onboarding does not
            //// return to it.
            //languageActivity.finish()
            // PARKED end
        } else if (actionId == 5) {
            // PARKED(vault-media) begin
            //val delegate = target as ClearTextIconDelegate
            //val editText = delegate.editText
            //// With no attached EditText the click does nothing, and the icon state is not
            //// refreshed either.
            //if (editText != null) {
            //    val text = editText.text
            //    if (text != null) {
            //        text.clear()
            //    }
            //    delegate.refreshIconState()
            //}
            // PARKED end
        } else if (actionId == 6) {
            // PARKED(vault-media) begin
            //val delegate = target as DropdownIconDelegate
            //delegate.showHideDropdown()
            // PARKED end
        } else if (actionId == 7) {
            // PARKED(vault-media) begin
            //val delegate = target as PasswordToggleIconDelegate
            //val editText = delegate.editText
            //if (editText != null) {
            //    // Saves the caret before the transformation change, because swapping
            //    // transformationMethod resets the selection.
            //    val cursorPosition = editText.selectionEnd
            //    val currentEditText = delegate.editText
            //    // Toggles between masked and plain text. A null transformation shows the raw
            //    // characters.
            //    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
            //        delegate.editText.transformationMethod = null
            //    } else {
            //        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
            //    }
            //    // selectionEnd is -1 when there is no selection; setSelection(-1) would throw, so
            //    // the restore is skipped.
            //    if (cursorPosition >= 0) {
            //        delegate.editText.setSelection(cursorPosition)
            //    }
            //    delegate.refreshIconState()
            //}
            // PARKED end
        } else if (actionId == 8) {
            // PARKED(vault-media) begin
            //val fragment = target as OnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 9) {
            // PARKED(vault-media) begin
            //val fragment = target as Template1NativeOnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 10) {
            // PARKED(vault-media) begin
            //val languageActivity = target as LanguageSelectionActivity
            //languageActivity.onLanguageListReady()
            //val tracker = Template2Config.tracker
            //tracker.template2OnboardingState().onApply()
            //val onboardingState = tracker.template2OnboardingState()
            //onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template2LanguageItem).code
            //// The template 2 flag decides whether the question flow comes before onboarding.
            //val main6 = if (FeatureFlags.readBoolean(Template2ShowQuestionScreen)) {
            //    Intent(languageActivity, VslTemplate2Question1Activity::class.java)
            //} else {
            //    Intent(languageActivity, VslTemplate2OnboardingActivity::class.java)
            //}
            //languageActivity.startActivity(main6)
            //languageActivity.finish()
            // PARKED end
        } else if (actionId == 11) {
            // PARKED(vault-media) begin
            //val fragment = target as FullScreenAdOnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 12) {
            // PARKED(vault-media) begin
            //val fragment = target as NativeAdOnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 13) {
            // PARKED(vault-media) begin
            //MaxNativeAdView.b(target as MaxNativeAd, view)
            // PARKED end
        } else if (actionId == 14) {
            // PARKED(vault-media) begin
            //val dialog = target as N_2
            //dialog.cancel()
            // PARKED end
        } else if (actionId == 15) {
            // PARKED(vault-media) begin
            //val loginTarget = target as com.facebook.login.j_2
            //loginTarget.g()
            // PARKED end
        } else if (actionId == 16) {
            // PARKED(vault-media) begin
            //val datePickerTarget = target as com.google.android.material.datepicker.k_2
            //datePickerTarget.e()
            //// Every click on this branch ends by throwing, after e() has already run.
            //throw NullPointerException()
            // PARKED end
        } else if (actionId == 17) {
            // PARKED(vault-media) begin
            //val languageActivity = target as LanguageSelectionActivity
            //languageActivity.onLanguageListReady()
            //val tracker = Template3Config.tracker
            //tracker.template3OnboardingState().onApply()
            //val onboardingState = tracker.template3OnboardingState()
            //onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template3LanguageItem).code
            //// This branch reads ShowQuestionScreen from Configs, not the template 2 flag, to
            //// choose the template 3 route.
            //val main8 = if (Configs.readBoolean(ShowQuestionScreen)) {
            //    Intent(languageActivity, VslTemplate3Question1Activity::class.java)
            //} else {
            //    Intent(languageActivity, VslTemplate3OnboardingActivity::class.java)
            //}
            //languageActivity.startActivity(main8)
            //languageActivity.finish()
            // PARKED end
        } else if (actionId == 18) {
            // PARKED(vault-media) begin
            //val fragment = target as Template3FullScreenOnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 19) {
            // PARKED(vault-media) begin
            //val fragment = target as Template3NativeOnboardingFragment
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        } else if (actionId == 20) {
            // PARKED(vault-media) begin
            //val languageActivity = target as LanguageSelectionActivity
            //val showWebNotification = PrefsKeys.readBoolean(NeedShowWebNotification)
            //// Action 19 is passed as the continuation. The listener treats 19 as
            //// Template3NativeOnboardingFragment, so the activity type must match whatever
            //// SwitchAction expects for that id.
            //MainNavigator.openMain(languageActivity, showWebNotification, SwitchAction(languageActivity, 19))
            // PARKED end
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
            // PARKED(vault-media) begin
            //val fragment = target as OnboardingAdFragment
            //// Same engagement timing as branch 0, but it uses startTime and logs "ob3_complete".
            //val engagementTime = System.currentTimeMillis() - fragment.startTime
            //val bundle = bundleOf("engagement_time" to engagementTime)
            //val firebaseLogger = com.bumptech.glide.c_2.a
            //if (firebaseLogger != null) {
            //    firebaseLogger.a(bundle, "ob3_complete")
            //}
            //val parent = fragment.parentOnboarding as OnboardingPagerBase
            //parent.onNextPressed()
            // PARKED end
        }
    }
}

