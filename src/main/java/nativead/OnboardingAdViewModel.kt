/*
 * loadNativeAd walks an AdUnitId's units one at a time and hands back the first ad that loads, or
 * null. OnboardingAdViewModel drives one slot around it. The setters for container, shimmer and
 * page slot must be called before loadAd, because show drops the ad when no container is set and
 * hide only touches views already set. After loadAd, results reach the slot's views, every
 * loadListener and loadedEvent. setVisible has an effect only once an ad has been shown.
 */
package nativead

import ads.AdError2
import ads.LifecycleListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.ads.request.AdSpec
import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.AdUnitIdTriple
import app.core2.BillingManager
import app.helper.AdRevenueTracker
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import android.widget.ImageView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.ss.gallerylock.vault.hidephoto.R
import preload.AppContext

/** Loads a native ad: each unit in turn, best floor first, until one fills; null when none does or the user is premium. */
fun loadNativeAd(context: Context, adUnitId: AdUnitId, done: (NativeAd?) -> Unit) {
    // The when covers every AdUnitId kind and orders the ids as id, secondId, thirdId.
    val ids = when (adUnitId) {
        is AdUnitIdSingle -> listOf(adUnitId.id)
        is AdUnitIdPair -> listOf(adUnitId.id, adUnitId.secondId)
        is AdUnitIdTriple -> listOf(adUnitId.id, adUnitId.secondId, adUnitId.thirdId)
    }
    fun next(i: Int) {
        // This runs before each attempt, so a purchase made partway through stops the chain. For
        // example, with a pair where both fail, next(0) leads to next(1), then next(2) equals size
        // 2 and done(null) is called.
        if (i == ids.size || BillingManager.getInstance().isPurchased) return done(null)
        // Logs one request event for each unit that is tried.
        AdRevenueTracker.logAdEvent(context, 3, ids[i])
        // Once an ad loads, done receives it and no later unit is requested.
        AdLoader.Builder(context, ids[i]).forNativeAd { done(it) }
            .withAdListener(object : AdListener() {
                // A failure moves on to the next index, so the recursion is at most one level per
                // unit.
                override fun onAdFailedToLoad(error: LoadAdError) = next(i + 1)
            })
            .build().loadAd(AdRequest.Builder().build())
    }
    next(0)
}

/**
 * One native ad slot: shows the ad preloaded under the spec's key, else loads one, with the
 * shimmer meanwhile; without an ad the container, the shimmer and the page's slot hide.
 */
class OnboardingAdViewModel(val context: Context, val spec: AdSpec) {
    private var adContainer: FrameLayout? = null
    private var shimmer: ShimmerFrameLayout? = null
    private var adSlot: View? = null
    /**
     * Never reset, so each view model requests at most once.
     */
    private var requested = false
    val loadListener = ArrayList<LifecycleListener>()
    val loadedEvent = MutableLiveData<NativeAd>()
    var impressionTimeMillis = 0L
    /**
     * Must be set before loadAd for its view ids to be used by show.
     */
    var binding = NativeAdLayoutConfig()

    fun setAdContainer(container: FrameLayout) {
        adContainer = container
    }

    fun setShimmerLayout(layout: ShimmerFrameLayout) {
        shimmer = layout
    }

    fun attachView(slot: View) {
        adSlot = slot
    }

    fun loadAd() {
        if (requested) return
        requested = true
        // When keepAlive is false, the slot is hidden and nothing is requested.
        if (!spec.keepAlive) return hide()
        shimmer?.visibility = View.VISIBLE
        val preloaded = AppContext.take(spec.preloadKey)
        // A preloaded ad skips the network load, and the loop over units never runs.
        if (preloaded != null) return show(preloaded)
        loadNativeAd(context, spec.adUnitId) { ad ->
            if (ad != null) {
                show(ad)
            } else {
                hide()
                // Listeners hear of a failure only after every unit has failed. A premium user
                // also ends up here, through done(null).
                loadListener.forEach { it.onAdFailedToLoad(AdError2("No fill")) }
            }
        }
    }

    fun setVisible(visible: Boolean) {
        // Before any ad is shown this does nothing, so an empty slot is never revealed. INVISIBLE
        // keeps the space the slot takes up.
        if (loadedEvent.value != null) adContainer?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun show(ad: NativeAd) {
        // Without a container the ad is dropped, the shimmer stays visible and no listener is
        // told.
        val container = adContainer ?: return
        // A layoutId of 0 falls back to spec.type as the layout resource.
        val view = LayoutInflater.from(context).inflate(if (binding.layoutId != 0) binding.layoutId else spec.type, container, false)
        // Every lookup is nullable, so a layout that lacks an id simply skips that part.
        view.findViewById<TextView?>(binding.headlineId)?.text = ad.headline
        view.findViewById<TextView?>(binding.bodyId)?.text = ad.body
        view.findViewById<TextView?>(binding.buttonId)?.text = ad.callToAction
        val icon = view.findViewById<ImageView?>(binding.iconId)
        icon?.setImageDrawable(ad.icon?.drawable)
        // If the layout has no root view with this id, the texts are still filled in but the ad is
        // never attached to a NativeAdView.
        val adView = view.findViewById<NativeAdView?>(binding.rootViewId)
        adView?.setHeadlineView(view.findViewById<TextView?>(binding.headlineId))
        adView?.setBodyView(view.findViewById<TextView?>(binding.bodyId))
        adView?.setCallToActionView(view.findViewById<TextView?>(binding.buttonId))
        adView?.mediaView = view.findViewById<MediaView?>(binding.mediaId)
        adView?.setIconView(icon)
        adView?.setNativeAd(ad)
        // Replaces whatever the container held before, such as an earlier ad view.
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        shimmer?.visibility = View.GONE
        impressionTimeMillis = System.currentTimeMillis()
        // Each listener gets onAdLoaded and onAdImpression back to back, in list order.
        loadListener.forEach {
            it.onAdLoaded()
            it.onAdImpression()
        }
        // setValue has to run on the main thread, since MutableLiveData checks for it.
        loadedEvent.value = ad
    }

    private fun hide() {
        adContainer?.visibility = View.GONE
        shimmer?.visibility = View.GONE
        // Also hides the page's own slot view, so the space collapses entirely.
        adSlot?.visibility = View.GONE
    }
}

/** Which views of a native ad layout take the ad's parts; layoutId 0 keeps the slot's own layout. */
class NativeAdLayoutConfig(
    val layoutId: Int = 0,
    val rootViewId: Int = R.id.nativeAdRoot,
    val mediaId: Int = R.id.nativeAdMedia,
    val headlineId: Int = R.id.nativeAdTitle,
    val bodyId: Int = R.id.nativeAdDescription,
    val buttonId: Int = R.id.nativeAdCTA,
    val iconId: Int = R.id.nativeAdIcon,
)
