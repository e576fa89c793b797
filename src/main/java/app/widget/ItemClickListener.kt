package app.widget

import android.view.View
import app.language.LanguageItem
import app.list.LanguageScreenState
import kotlinx.coroutines.flow.update

/**
 * Click handler of a language row: kind 0 picks the language at index from a LanguageScreenState.
 */
class ItemClickListener(private val index: Int, private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val state = target as LanguageScreenState
                // With no listener attached the click is dropped, so nothing is selected.
                val activity = state.listener ?: return
                val language = state.items[index] as LanguageItem
                // The UI state is updated before onLanguageSelected runs, so that callback already
                // sees the new current language.
                activity.uiState.update { it.copy(selectedLanguage = language) }
                activity.onLanguageSelected(language)
            }
        }
    }
}
