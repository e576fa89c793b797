package com.elrino.billing.model

import V8.b_2

import androidx.annotation.Keep

/**
 * Both fonts are nullable with no defaults, so each key may be absent or null.
 */
@Keep
data class TextFont(
    @b_2("text_font1") val textFont1: String?,
    @b_2("text_font2") val textFont2: String?
)
