/*
 * Collects the selected language into the activity's adapter, redrawing only when it differs from
 * the current selection; a null value clears it.
 */
package app.language2

import app.firstopen.language.LanguageSelectionActivity
import app.language.LanguageItem

class LanguageSelectionCollector(
    val activity: LanguageSelectionActivity,
) : suspend (LanguageItem?) -> kotlin.Unit {
    override suspend fun invoke(selected: LanguageItem?) {
        val item = activity.languageAdapter.value
        if (item.selectedItem != selected) {
            item.selectedItem = selected
            item.notifyDataSetChanged()
        }
    }
}
