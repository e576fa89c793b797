package app.firstopen.language

import Tb.o
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

/**
 * Passes the activity's l with a literal 0 into LanguageFlow before o suspends on it.
 */
suspend fun LanguageFlowCoroutine(activity : VslFOLanguage1Activity) {
    // Wraps the activity's flow and suspends on it
    o(LanguageFlow(activity.l, 0))
}
