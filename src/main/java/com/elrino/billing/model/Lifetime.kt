package com.elrino.billing.model

import color.resolveColor
import config.PayWallConfigHolder
import serialization.JsonKey
import androidx.annotation.Keep
import util.orDefault

@Keep
data class Lifetime(
    @JsonKey("lifetime_id")
    private val lifetimeId: String?,
    @JsonKey("lifetime_trial_id")
    val trialId: String?,
    @JsonKey("lifetime_title_color")
    val lifetimeTitleColor: String?,
    @JsonKey("lifetime_title_font")
    val lifetimeTitleFont: String?,
    @JsonKey("lifetime_subtitle_content")
    val lifetimeSubtitleContent: String?,
    @JsonKey("lifetime_subtitle_color")
    val lifetimeSubtitleColor: String?,
    @JsonKey("lifetime_subtitle_font")
    val lifetimeSubtitleFont: String?,
    @JsonKey("lifetime_discount")
    private val lifetimeDiscount: Long?
) {
    /**
     * The config and "text_primary_light" fallbacks apply only when lifetimeTitleColor is
     * non-null. A null title color reaches resolveColor as null.
     */
    fun getTitleColor(designSystem: VslPayWallSystem): String? {
        val colorSource = lifetimeTitleColor?.let {
            it.orDefault(
                  PayWallConfigHolder.config?.packages?.lifetime?.lifetimeTitleColor
                    ?: "text_primary_light"
            )
        }
        return colorSource.resolveColor(designSystem)
    }
    fun getSubtitleColor(designSystem: VslPayWallSystem): String? {
        // Like the title, the fallback applies only when lifetimeSubtitleColor is non-null. The
        // fallback reads the configured lifetime title color.
        val colorSource = lifetimeSubtitleColor?.let {
            it.orDefault(
                 PayWallConfigHolder.config?.packages?.lifetime?.lifetimeTitleColor
                    ?: "text_primary_light"
            )
        }
        return colorSource.resolveColor(designSystem)
    }

    /**
     * Falls back to the literal "lifetimeId" when no id was configured.
     */
    val idPackage
        get() = lifetimeId ?: "lifetimeId"
    /**
     * A missing discount counts as 0.
     */
    val discount
        get() = (lifetimeDiscount ?: 0L)
}
