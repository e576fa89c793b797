/*
 * Screen state: the language list and its selected item, possibly null.
 */
package app.language2

import app.language.LanguageItem

data class LanguageUiState(
    val listLanguage: List<LanguageItem>,
    val selectedLanguage: LanguageItem?,
)
