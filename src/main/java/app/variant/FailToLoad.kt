package app.variant

import ads.AdError2

/**
 * Represents a failed ad loading attempt.
 *
 * @param error The [AdError2] of the failed load, or null if there is none.
 * @param customMessage An extra message describing the failure.
 */
data class FailToLoad(
    val error: AdError2?,
    val customMessage: String?
) : Exception(error?.message), Marker {
    /**
     * Prints "error" when there is no error or it carries no message.
     */
    override fun toString(): String {
        return "FailToLoad(${error?.message ?: "error"})"
    }
}
