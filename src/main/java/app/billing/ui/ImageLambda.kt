/*
 * Builds a composable lambda that renders paywallImage for the captured URL and duration, ignoring
 * its int argument.
 */
package app.billing.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.paywall.paywallImage

fun ImageLambda(
    imageUrl: String,
    duration: Long,
    flags: Int,
): Function2<Composer, Int, Unit> =
    { composer, _ ->
        paywallImage(imageUrl, duration, composer, updateChangedFlags(flags or 1))
    }
