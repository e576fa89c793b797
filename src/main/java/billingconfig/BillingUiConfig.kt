package billingconfig

import callbacks.ActivityCallback
import com.elrino.billing.model.style.VslFontStyle
import com.elrino.billing.model.style.VslToolsStyleConfig
import com.ss.gallerylock.vault.hidephoto.R

/** What the host app gives the tools screen: its style and the open screen's callback. */
object BillingUiConfig {
    /**
     * Null until a screen sets it, so readers must handle its absence.
     */
    var callback: ActivityCallback? = null
    /**
     * The colours are opaque ARGB. The literals exceed Int.MAX_VALUE, so they are Longs, and toInt
     * keeps the same 32 bits.
     */
    var uiConfig = VslToolsStyleConfig(
        VslFontStyle(R.font.billing_font, R.font.billing_font, R.font.billing_font, R.font.billing_font),
        0xFF1A1A1A.toInt(), 0xFF5C5C66.toInt(), 0xFFFFFFFF.toInt(), 0xFF6A4CFF.toInt(), 0xFFC04CFF.toInt(),
        R.drawable.ic_tools_premium, R.drawable.ic_tools_setting,
    )
}
