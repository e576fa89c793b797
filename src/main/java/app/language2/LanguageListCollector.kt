/*
 * Collects the language list into the activity's adapter, replacing its items and redrawing every
 * row on each emission.
 */
package app.language2

import app.firstopen.language.LanguageSelectionActivity
import app.language.LanguageItem

class LanguageListCollector(
    val activity: LanguageSelectionActivity,
) : suspend (List<LanguageItem>) -> kotlin.Unit {
    override suspend fun invoke(languages: List<LanguageItem>) {
        val adapter = activity.languageAdapter.value
        adapter.items = languages
        adapter.notifyDataSetChanged()
    }
}
