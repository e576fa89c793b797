package app.ads4

import ads.banner2.AdRequestInfo
import ads.banner2.AdViewPopulateConfig
import app.R
import app.adapter.MultiAdapter
import app.ads2.LoadSuccess
import app.ads5.AdCallback
import app.ads5.ResponseInfo2
import app.helper.AdRevenueTracker

import android.content.Context

import com.applovin.mediation.ads.MaxAdView

object AdViewRenderer : AdRevenueTracker() {
    override fun requestAd(
        request: AdRequestInfo,
        target: MultiAdapter,
        adCallback: AdCallback,
    ) {
        val context = (request as MaxBannerRequest)
        val startTime = System.currentTimeMillis()
        val adView = MaxAdView(null as String?, null as Context?)
        ResponseInfo2()
            .addCallback(adCallback)
        throw NullPointerException()
    }

    override fun applyLoadedAd(
        holder: AdViewPopulateConfig,
        result: LoadSuccess,
    ) {
        // The base class handles the result first; only the banner size is adjusted here.
        super.applyLoadedAd(holder, result)
        val bannerView = holder.bannerView
        val it = bannerView.getResources().getDimensionPixelSize(R.dimen.banner_height_with_padding_top_bottom)
        val layoutParams = bannerView.getLayoutParams()
        // Width -1 is MATCH_PARENT; the height is the padded banner dimension plus 5 px, e.g. 60
        // becomes 65.
        layoutParams.width = -1
        layoutParams.height = (it + 5)
        bannerView.setLayoutParams(layoutParams)
    }
}
