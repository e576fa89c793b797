/*
 * Wraps a nullable image link, read by Gson from the JSON key link.
 */
package com.elrino.billing.model

import androidx.annotation.Keep

@Keep
data class Image(
    val link: String?
)
