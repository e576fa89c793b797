/*
 * Ad result with no ad attached: every instance equals every other, hashes to 0 and prints a fixed
 * string.
 */
package app.splash2

class AppOpenAdFallback : AdResult {
    override fun toString() ="AppOpenAd(appOpenResult=${null})"
    override fun equals(other: Any?) =
        this === other || other is AppOpenAdFallback
    override fun hashCode(): Int = 0
}
