package app.language2

import app.firstopen.language.LanguageSelectionActivity
import app.list.LanguageScreenState
import nativead.OnboardingAdViewModel

class UiStateProvider(
    val provider: LanguageSelectionActivity,
    val kind: Int,
) : () -> kotlin.Any? {
    /**
     * Kind 0 maps the activity's variant to a screen state, with any value above 2 giving state 3;
     * other kinds build the screen's native ad slot.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> when (provider.variant) {
                0 -> LanguageScreenState(0)
                1 -> LanguageScreenState(1)
                2 -> LanguageScreenState(2)
                else -> LanguageScreenState(3)
            }
            else -> {
                val options = provider.createViewBinding()
                // Without options no slot is built and null is returned.
                if (options == null) {
                    null
                } else {
                    OnboardingAdViewModel(provider, options)
                }
            }
        }
    }
}
