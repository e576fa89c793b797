/*
 * Routes a response to one of three handlers chosen by the kind fixed at construction, casting
 * target to that handler's type, so kind and target must match or the cast throws. Kinds other
 * than 1 call g_2.o with keys only when response.c is null, response.d exists and its "success"
 * flag is true; kind 1 copies token fields from response.d.
 */
package app.facebook.callbacks

import auth.TokenRefreshResult
import com.facebook.F_2
import com.facebook.appevents.g_2
import com.facebook.w_2
import org.json.JSONException
import reports.AnrReport

class GraphCallbackHandler(
    private val target: Any,
    private val kind: Int
) : w_2 {
    override fun a(response: F_2) {
        when (kind) {
            // The generic cast is unchecked, so a wrong list element type fails only during
            // iteration.
            0 -> handleAppEvent(target as ArrayList<PendingAppEvent>, response)
            1 -> handleAccessToken(target as TokenRefreshResult, response)
            else -> handleAnrReport(target as AnrReport, response)
        }
    }

    private fun handleAppEvent(events: ArrayList<PendingAppEvent>, response: F_2) {
        try {
            if (response.c != null) return
            val json = response.d ?: return
            // A missing or non-boolean "success" throws JSONException, caught below, so no key is
            // passed on.
            if (!json.getBoolean("success")) return
            for (event in events) {
                g_2.o(event.key)
            }
        } catch (e: JSONException) {
        }
    }

    private fun handleAccessToken(token: TokenRefreshResult, response: F_2) {
        val responseObject = response.d ?: return
        token.accessToken = responseObject.optString("access_token")
        token.expiresAt = responseObject.optInt("expires_at")
        token.expiresIn = responseObject.optInt("expires_in")
        token.dataAccessExpirationTime = responseObject.optLong("data_access_expiration_time")
        // The null default leaves graphDomain null when absent, unlike access_token, which becomes
        // an empty string.
        token.graphDomain = responseObject.optString("graph_domain", null)
    }

    private fun handleAnrReport(context: AnrReport, response: F_2) {
        try {
            if (response.c != null) return
            val responseObject = response.d ?: return
            if (responseObject.getBoolean("success")) {
                g_2.o(context.key)
            }
        } catch (e: JSONException) {
        }
    }
}
