package app.ui.theme

import Fb.e_2
import N0.q_2
import Q.p_2
import Y.b_2
import sb.B_2

// Recomposition callback that runs the theme again with the captured arguments
class ThemedTextLambda(
    val fontFamily: q_2,
    val enabled: Boolean,
    val content: b_2,
    val flags: Int
) : e_2 {
    /**
     * Re-invokes the theme with flags or 1 so the restarted call is forced to recompose rather
     * than skip.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The changed bitmask is passed as the original flags, not the ones computed inside
        // ProvideAppTheme.
        AppTheme.ProvideAppTheme(fontFamily, enabled, content, composer as p_2, Q.d_2.P(flags or 1))
        return B_2.a
    }
}
