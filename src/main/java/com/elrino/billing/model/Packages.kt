/*
 * Holds the optional weekly, monthly, quarterly, yearly and lifetime package entries; each may be
 * null.
 */
package com.elrino.billing.model

import androidx.annotation.Keep

@Keep
public data class Packages(
    public val weekly: Weekly?,
    public val monthly: Monthly?,
    public val quarterly: Quarterly?,
    public val yearly: Yearly?,
    public val lifetime: Lifetime?
)
