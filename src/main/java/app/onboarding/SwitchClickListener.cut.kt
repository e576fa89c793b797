// Library internals cut out of SwitchClickListener.kt (a merged class), kept verbatim; not built.
// lines 29-39
import config2.FeatureFlags
import config2.Template2ShowQuestionScreen
import app.config.Configs
import app.config.ShowQuestionScreen
import config4.NeedShowWebNotification
import config4.PrefsKeys
import app.firstopen.language.LanguageSelectionActivity
import language1.Template1LanguageItem
import language2.Template2LanguageItem
import language3.Template3LanguageItem
import navigation.MainNavigator
// lines 50-58
import splash.InterAfterSplash
import splash.SplashConfig
import strings.StringUtils
import template1.Template1Config
import template2.Template2Config
import template3.Template3Config
import textfield.ClearTextIconDelegate
import textfield.DropdownIconDelegate
import textfield.PasswordToggleIconDelegate
// lines 133-169
        } else if (actionId == 5) {
            val delegate = target as ClearTextIconDelegate
            val editText = delegate.editText
            // With no attached EditText the click does nothing, and the icon state is not
            // refreshed either.
            if (editText != null) {
                val text = editText.text
                if (text != null) {
                    text.clear()
                }
                delegate.refreshIconState()
            }
        } else if (actionId == 6) {
            val delegate = target as DropdownIconDelegate
            delegate.showHideDropdown()
        } else if (actionId == 7) {
            val delegate = target as PasswordToggleIconDelegate
            val editText = delegate.editText
            if (editText != null) {
                // Saves the caret before the transformation change, because swapping
                // transformationMethod resets the selection.
                val cursorPosition = editText.selectionEnd
                val currentEditText = delegate.editText
                // Toggles between masked and plain text. A null transformation shows the raw
                // characters.
                if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                    delegate.editText.transformationMethod = null
                } else {
                    delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // selectionEnd is -1 when there is no selection; setSelection(-1) would throw, so
                // the restore is skipped.
                if (cursorPosition >= 0) {
                    delegate.editText.setSelection(cursorPosition)
                }
                delegate.refreshIconState()
            }
// lines 201-211
        } else if (actionId == 13) {
            MaxNativeAdView.b(target as MaxNativeAd, view)
        } else if (actionId == 14) {
            val dialog = target as N_2
            dialog.cancel()
        } else if (actionId == 15) {
            val loginTarget = target as com.facebook.login.j_2
            loginTarget.g()
        } else if (actionId == 16) {
            val datePickerTarget = target as com.google.android.material.datepicker.k_2
            datePickerTarget.e()
// template 1-3 code (out of the build) (lines 85-105 of SwitchClickListener.kt)
            val languageActivity = target as LanguageSelectionActivity
            // Reads the selected item with !!, which throws if no language is selected when the
            // button is pressed.
            languageActivity.onLanguageListReady()
            val tracker = Template1Config.tracker
            // onApply runs before the code is stored, so anything it reads sees the previous
            // selectedLanguageCode.
            tracker.onboardingState().onApply()
            val onboardingState = tracker.onboardingState()
            // The cast assumes the list holds Template1LanguageItem. A list from another template
            // throws ClassCastException here.
            onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template1LanguageItem).code
            val main4 = Intent(languageActivity, VslFOOnboardingActivity::class.java)
            languageActivity.startActivity(main4)
            // The language screen is finished after launch, so back from onboarding does not
            // return to it.
            languageActivity.finish()
// template 1-3 code (out of the build) (lines 107-113 of SwitchClickListener.kt)
            val fragment = target as OnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
// template 1-3 code (out of the build) (lines 115-121 of SwitchClickListener.kt)
            val fragment = target as Template1NativeOnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
// template 1-3 code (out of the build) (lines 123-140 of SwitchClickListener.kt)
            val languageActivity = target as LanguageSelectionActivity
            languageActivity.onLanguageListReady()
            val tracker = Template2Config.tracker
            tracker.template2OnboardingState().onApply()
            val onboardingState = tracker.template2OnboardingState()
            onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template2LanguageItem).code
            // The template 2 flag decides whether the question flow comes before onboarding.
            val main6 = if (FeatureFlags.readBoolean(Template2ShowQuestionScreen)) {
                Intent(languageActivity, VslTemplate2Question1Activity::class.java)
            } else {
                Intent(languageActivity, VslTemplate2OnboardingActivity::class.java)
            }
            languageActivity.startActivity(main6)
            languageActivity.finish()
// template 1-3 code (out of the build) (lines 142-148 of SwitchClickListener.kt)
            val fragment = target as FullScreenAdOnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
// template 1-3 code (out of the build) (lines 150-156 of SwitchClickListener.kt)
            val fragment = target as NativeAdOnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
// template 1-3 code (out of the build) (lines 158-176 of SwitchClickListener.kt)
            val languageActivity = target as LanguageSelectionActivity
            languageActivity.onLanguageListReady()
            val tracker = Template3Config.tracker
            tracker.template3OnboardingState().onApply()
            val onboardingState = tracker.template3OnboardingState()
            onboardingState.selectedLanguageCode = (languageActivity.viewModel.uiState.value.selectedItem!! as Template3LanguageItem).code
            // This branch reads ShowQuestionScreen from Configs, not the template 2 flag, to
            // choose the template 3 route.
            val main8 = if (Configs.readBoolean(ShowQuestionScreen)) {
                Intent(languageActivity, VslTemplate3Question1Activity::class.java)
            } else {
                Intent(languageActivity, VslTemplate3OnboardingActivity::class.java)
            }
            languageActivity.startActivity(main8)
            languageActivity.finish()
// template 1-3 code (out of the build) (lines 178-184 of SwitchClickListener.kt)
            val fragment = target as Template3FullScreenOnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
// template 1-3 code (out of the build) (lines 186-192 of SwitchClickListener.kt)
            val fragment = target as Template3NativeOnboardingFragment
            val parent = fragment.parentOnboarding as OnboardingPagerBase
            parent.onNextPressed()
