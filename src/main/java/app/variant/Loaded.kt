package app.variant

/**
 * Loaded state holding the [PreloadResult].
 *
 * @property nativeResult The result of the load.
 */
data class Loaded(val nativeResult: PreloadResult) : LoadError()
