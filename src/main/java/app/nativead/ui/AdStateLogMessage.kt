/*
 * Lazily builds a log line for a boolean flag; kind picks the label, as 0, 1 or any other value.
 */
package app.nativead.ui

class AdStateLogMessage(private val flag: Boolean, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> "isLoadingAd = $flag"
            1 -> "nativeAdHelper.canReloadAd = $flag"
            else -> "isActiveState = $flag"
        }
    }
}
