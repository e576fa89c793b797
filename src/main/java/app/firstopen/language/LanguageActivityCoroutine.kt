/*
 * Suspending entry point that passes the language activity to PreloadManager.preloadLfoNative for
 * preloading.
 */
package app.firstopen.language

import app.preload.PreloadManager
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

suspend fun LanguageActivityCoroutine(activity : VslFOLanguage1Activity) {
    PreloadManager.preloadLfoNative(activity)
}
