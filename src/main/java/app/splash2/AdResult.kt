package app.splash2

import app.ads3.AdUnitId

/** What the splash loaded to show: an interstitial, an app-open ad, or the fallback to the native splash screen. */
sealed interface AdResult

/** Which splash ad the remote keys ask for. */
sealed class AdConfig {
    /**
     * None means no splash ad is requested. The interstitial is keyed by an AdUnitId and the
     * app-open ad by a plain String id.
     */
    object None : AdConfig()
    class Interstitial(val id: AdUnitId) : AdConfig()
    class AppOpen(val id: String) : AdConfig()
}
