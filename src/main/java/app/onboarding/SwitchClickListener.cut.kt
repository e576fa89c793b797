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
