package app.firstopen

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import app.prefs.AdPreferences
import com.google.gson.Gson
import java.util.Locale

/**
 * The first-open state of template 4 (file vsl_template4_prefs, set by AdManager.initialize):
 * whether the language and onboarding screens are still due, and the chosen language.
 */
object FirstOpenConfig {
    /**
     * Both must be assigned before any other member is used. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences
    lateinit var gson: Gson
    private var language: String? = null

    fun setLanguage(code: String) {
        language = code
    }

    /** The context in the chosen language: the one set here, else the one saved at the end of the first open. */
    fun localized(base: Context): Context {
        // The in-memory code wins. The fallback reads KEY_SELECTED_LANGUAGE from AdPreferences,
        // which is a different key from the one saveLanguageCode writes. With neither, base is
        // returned unchanged.
        val code = language ?: AdPreferences.instance?.prefs?.getString("KEY_SELECTED_LANGUAGE", null) ?: return base
        // The configuration is copied so the base context's own configuration stays unchanged.
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(code))
        return base.createConfigurationContext(configuration)
    }

    fun shouldShowLanguage() = !preferences.getBoolean("ARG_KEY_LANGUAGE_SELECTED", false)

    fun shouldShowOnboarding() = preferences.getBoolean("ARG_KEY_SHOW_ONBOARDING", true)

    /** A user who went through the first open before. */
    fun isOldUser() = !shouldShowLanguage() && !shouldShowOnboarding()

    fun markLanguageSelected() = preferences.edit().putBoolean("ARG_KEY_LANGUAGE_SELECTED", true).apply()

    fun saveLanguageCode(code: String) {
        language = code
        preferences.edit().putString("ARG_KEY_SELECTED_LANGUAGE_CODE", code).apply()
    }

    fun selectedLanguageCode(): String? = preferences.getString("ARG_KEY_SELECTED_LANGUAGE_CODE", null)

    /** The first open is over: onboarding is not shown again. */
    fun reset() = preferences.edit().putBoolean("ARG_KEY_SHOW_ONBOARDING", false).apply()
}
