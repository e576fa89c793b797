package app.language

import android.content.Context
import com.ss.gallerylock.vault.hidephoto.R
import java.util.Locale
import kotlin.reflect.KClass

/** The app's language-list builder. */
object LanguageItems {
    /**
     * Keys must match the code string exactly, so "en-US" gets a flag but "en" or "pt" gets null.
     */
    private val flags = mapOf(
        "fr" to R.drawable.flag_fr,
        "en-US" to R.drawable.flag_en_us,
        "hi" to R.drawable.flag_hi,
        "es" to R.drawable.flag_es,
        "zh" to R.drawable.flag_zh,
        "pt-PT" to R.drawable.flag_pt_pt,
        "ru" to R.drawable.flag_ru,
    )

    /** The languages of the codes, in that order: each named in its own language, with its flag where there is one. */
    @JvmStatic
    fun <T : Any> build(context: Context, codes: List<String>, type: KClass<T>): List<LanguageItem> = codes.map { code ->
        val locale = Locale.forLanguageTag(code)
        // The name is titlecased with the language's own locale, so casing rules follow that
        // language.
        LanguageItem(locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }, flags[code], code)
    }
}
