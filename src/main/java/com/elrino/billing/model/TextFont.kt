/*
 * Gson-mapped pair of nullable font name strings, read from the JSON keys text_font1 and
 * text_font2.
 */
package com.elrino.billing.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class TextFont(
    @SerializedName("text_font1") val textFont1: String?,
    @SerializedName("text_font2") val textFont2: String?
)
