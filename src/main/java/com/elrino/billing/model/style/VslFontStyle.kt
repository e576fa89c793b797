/*
 * Groups four integer values, one per font weight, into one immutable value kept by the Keep
 * annotation.
 */
package com.elrino.billing.model.style

import androidx.annotation.Keep

@Keep
data class VslFontStyle(val regular : Int,
                        val medium : Int,
                        val bold : Int,
                        val semiBold : Int)
