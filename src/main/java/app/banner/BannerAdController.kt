/*
 * Loads and shows the ad for one banner slot, bound to an Activity and a lifecycle owner.
 * requestAds moves adState to PendingState and runs the loader's startLoading. On success it
 * stores the ad and emits LoadedResult; on failure it emits IdleState.INACTIVE. cancelAds clears
 * the active-request flag and the stored ad, so a load that finishes later is only logged. The
 * init block keeps the load callback registered only between ON_START and ON_STOP, and wires
 * collectors to lifecycle events and to adState. Every coroutine here runs in
 * lifecycleOwner.lifecycleScope, so all of them end with that lifecycle.
 */
package app.banner

import ads.banner.BannerLoader
import ads.banner2.AdViewPopulateConfig
import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.BannerAdLoader
import app.ads2.AdmobBanner
import app.ads2.BannerPosition
import app.ads2.BannerState
import app.ads2.IdleState
import app.ads2.LoadFailure
import app.ads2.LoadSuccess
import app.ads2.LoadedResult
import app.ads2.LoadingState
import app.ads2.MaxBanner
import app.ads2.PendingState
import app.ads2.PreloadRequest
import app.ads2.ShowRequest
import app.base.BaseAdController
import app.ads4.AdViewRenderer
import app.ads5.ResponseInfo2
import app.splash.SplashAdListener
import preload.AppContext
import app.provider.NativeLazy
import app.request.RenderAdRequest
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BannerAdController(
    private val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    adConfig: BannerAdConfig
) : BaseAdController<BannerLoader, BannerAdConfig>(activity, lifecycleOwner, adConfig) {
    var shimmer: ShimmerFrameLayout? = null
    var containerLayout: FrameLayout? = null

    /**
     * Keeps the constructor argument reachable as a property, since the constructor parameter
     * itself is not a val.
     */
    val config: BannerAdConfig = adConfig

    /**
     * Gets load callbacks through loadListener and receives NoInternetHandler values through
     * dispatch when the device is offline.
     */
    private val stateHolder = ResponseInfo2()

    /**
     * Created once, so the same instance that ON_START adds is the one ON_STOP removes.
     */
    val loadListener = stateHolder.createAdCallback()

    /**
     * Starts ACTIVE or INACTIVE depending on whether canRequestAds passes when the controller is
     * built.
     */
    val adState = MutableStateFlow<BannerState>(
        if (canRequestAds()) IdleState.ACTIVE else IdleState.INACTIVE
    )

    private val loadCounter = AtomicInteger(0)

    /**
     * Starts true; showBanner overwrites it with whether the latest lifecycle event was ON_RESUME.
     */
    private val isResumed = AtomicBoolean(true)

    /**
     * Built on first access; the init block calls getManager, so the loader is created while the
     * controller is being constructed.
     */
    private val lazyManager = lazy(NativeLazy(this, 4))

    fun getManager(): BannerLoader {
        // Throws ClassCastException if the lazily built value is not a BannerLoader.
        return lazyManager.value as BannerLoader
    }

    /**
     * preloadedAds entries under preloadKey are only checked for logging here, never taken or
     * shown.
     */
    private val cache = AppContext

    private val position = BannerPosition.TOP

    val layoutWidth = -1

    /**
     * Read once at construction; for a BannerAdHighFloorConfig this is adUnitIdAllPrice, because
     * that class overrides idAds.
     */
    private val preloadKey: String = adConfig.idAds

    init {
        // Registers at construction, so load callbacks reach stateHolder even before the first
        // ON_START.
        getManager().adManager.value.addListener(loadListener)

        stateHolder.addListener(SplashAdListener(this, 4))

        // Attaches the load listener on ON_START and detaches it on ON_STOP, so loader callbacks
        // are not delivered while the owner is stopped; other events do nothing.
        lifecycleEvent.onEach { event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // a stored preload entry for this key is not used here
                    if (cache.preloadedAds[preloadKey] != null) {
                        log("preloaded ad cached for this slot, not used on start")
                    }
                    getManager().adManager.value.addListener(loadListener)
                }

                Lifecycle.Event.ON_STOP -> {
                    if (cache.preloadedAds[preloadKey] != null) {
                        log("preloaded ad cached for this slot, not used on stop")
                    }
                    getManager().adManager.value.removeListener(loadListener)
                }

                else -> {}
            }
        }.launchIn(lifecycleOwner.lifecycleScope)

        lifecycleEvent.onEach(LifecycleCollector(this)).launchIn(lifecycleOwner.lifecycleScope)

        // Only an event followed by timeoutMillis of quiet passes. For example, ON_START then
        // ON_RESUME 100 ms later gives just ON_RESUME to DebouncedCollector, 500 ms after it
        // arrived.
        val debouncedFlow = lifecycleEvent.debounce(config.timeoutMillis)
        debouncedFlow.onEach(DebouncedCollector(this)).launchIn(lifecycleOwner.lifecycleScope)

        // adState is a StateFlow, so both collectors see only the latest value; an equal value is
        // not re-emitted, and quick successive states may skip the ones in between.
        adState.onEach(StateCollector(this)).launchIn(lifecycleOwner.lifecycleScope)

        adState.onEach(LoadedAdCollector(this)).launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Set only by a successful load while a request is active; cleared by cancelAds.
     */
    private var __loadedAd: LoadSuccess? = null
    val loadedAd: LoadSuccess? get() = __loadedAd

    /**
     * Turns isRequestActive off, so an in-flight load only logs when it completes, and drops the
     * stored ad. LoadingState is emitted from a new coroutine, so the state changes after this
     * method returns.
     */
    fun cancelAds() {
        log("cancel() called")
        isRequestActive.compareAndSet(true, false)
        __loadedAd = null
        lifecycleOwner.lifecycleScope.launch {
            adState.emit(LoadingState)
        }
    }

    /**
     * Runs a load only when the config allows showing and canRequestAds passes. Otherwise it
     * dispatches NO_INTERNET_RETRY when offline, then sets INACTIVE if online or an ad is stored,
     * or else cancels.
     */
    fun requestAds(request: RenderAdRequest) {
        log("requestAds with param:" + request::class.java.simpleName)
        if (config.canShowAds && canRequestAds()) {
            lifecycleOwner.lifecycleScope.launch {
                // A request that arrives while the loader reports it is loading is dropped, not
                // queued.
                if (!getManager().isLoading.get()) {
                    // PreloadRequest and ShowRequest run the same steps.
                    when (request) {
                        is PreloadRequest -> {
                            // Marks a request as active; if it is already true, it stays true.
                            isRequestActive.compareAndSet(false, true)

                            if (cache.preloadedAds[preloadKey] != null) {
                                log("preloaded ad cached for this slot, loading anew")
                            }

                            // Checked again because this coroutine runs after requestAds returned,
                            // and conditions may have changed since the outer check.
                            if (canRequestAds()) {
                                // Sets PendingState whatever the previous value was; the loop
                                // retries only if another writer changed adState between the read
                                // and the compareAndSet.
                                while (true) {
                                    val oldValue = adState.value
                                    if (adState.compareAndSet(
                                            oldValue,
                                            PendingState
                                        )
                                    ) break
                                }

                                // Loads in its own coroutine. Result types other than LoadSuccess
                                // and LoadFailure just reach the createBannerAds log.
                                lifecycleOwner.lifecycleScope.launch {
                                    val result = getManager().startLoading(activity)
                                    if (result is LoadSuccess) {
                                        // If cancelAds ran during the load, the result is
                                        // discarded and loadedAd stays null.
                                        if (isRequestActive.get()) {
                                            __loadedAd = result
                                            lifecycleOwner.lifecycleScope.launch {
                                                if (result != null) {
                                                    adState.emit(LoadedResult(result))
                                                }
                                            }
                                            log("onBannerAdLoaded")
                                        } else {
                                            log("onBannerAdLoaded not execute because has called cancel()")
                                        }
                                    } else if (result is LoadFailure) {
                                        if (isRequestActive.get()) {
                                            // A failure keeps an earlier stored ad. For example, a
                                            // first load succeeds and a later one fails: adState
                                            // stays LoadedResult instead of going INACTIVE.
                                            if (__loadedAd == null) {
                                                lifecycleOwner.lifecycleScope.launch {
                                                    adState.emit(IdleState.INACTIVE)
                                                }
                                            }
                                            log("onAdFailedToLoad")
                                        } else {
                                            log("onAdFailedToLoad not execute because has called cancel()")
                                        }
                                    }
                                    log("createBannerAds")
                                }
                            } else {
                                // Online but not allowed to request gives INACTIVE; offline leaves
                                // adState alone and sends NO_INTERNET to stateHolder.
                                if (isNetworkAvailable()) {
                                    while (true) {
                                        val oldValue = adState.value
                                        if (adState.compareAndSet(
                                                oldValue,
                                                IdleState.INACTIVE
                                            )
                                        ) break
                                    }
                                } else {
                                    stateHolder.dispatch(NoInternetHandler.NO_INTERNET)
                                }
                            }
                        }

                        is ShowRequest -> {
                            // Same activation, pending-state, load and result handling as the
                            // PreloadRequest branch above.
                            isRequestActive.compareAndSet(false, true)

                            if (cache.preloadedAds[preloadKey] != null) {
                                log("preloaded ad cached for this slot, loading anew")
                            }

                            if (canRequestAds()) {
                                while (true) {
                                    val oldValue = adState.value
                                    if (adState.compareAndSet(
                                            oldValue,
                                            PendingState
                                        )
                                    ) break
                                }

                                lifecycleOwner.lifecycleScope.launch {
                                    val result = getManager().startLoading(activity)
                                    if (result is LoadSuccess) {
                                        if (isRequestActive.get()) {
                                            __loadedAd = result
                                            lifecycleOwner.lifecycleScope.launch {
                                                if (result != null) {
                                                    adState.emit(LoadedResult(result))
                                                }
                                            }
                                            log("onBannerAdLoaded")
                                        } else {
                                            log("onBannerAdLoaded not execute because has called cancel()")
                                        }
                                    } else if (result is LoadFailure) {
                                        // As in the preload branch, state drops to INACTIVE only
                                        // when no earlier ad is stored.
                                        if (isRequestActive.get()) {
                                            if (__loadedAd == null) {
                                                lifecycleOwner.lifecycleScope.launch {
                                                    adState.emit(IdleState.INACTIVE)
                                                }
                                            }
                                            log("onAdFailedToLoad")
                                        } else {
                                            log("onAdFailedToLoad not execute because has called cancel()")
                                        }
                                    }
                                    log("createBannerAds")
                                }
                            } else {
                                // Online gives INACTIVE; offline dispatches NO_INTERNET without
                                // changing adState.
                                if (isNetworkAvailable()) {
                                    while (true) {
                                        val oldValue = adState.value
                                        if (adState.compareAndSet(
                                                oldValue,
                                                IdleState.INACTIVE
                                            )
                                        ) break
                                    }
                                } else {
                                    stateHolder.dispatch(NoInternetHandler.NO_INTERNET)
                                }
                            }
                        }
                    }
                } else {
                    log("Previous not finish, cancel new request")
                }
            }
        } else {
            // Offline always reports NO_INTERNET_RETRY first, before the state decision below.
            if (!isNetworkAvailable()) {
                stateHolder.dispatch(NoInternetHandler.NO_INTERNET_RETRY)
            }

            // For example, offline with no stored ad skips this and calls cancelAds, which ends in
            // LoadingState; online, or with a stored ad, the state becomes INACTIVE.
            if (isNetworkAvailable() || __loadedAd != null) {
                while (true) {
                    val oldValue = adState.value
                    if (adState.compareAndSet(oldValue, IdleState.INACTIVE)) break
                }
            } else {
                cancelAds()
            }
        }
    }

    /**
     * Records whether the latest lifecycle event is ON_RESUME, builds a populate config from the
     * layout, the color and the fixed TOP position, and picks a renderer by ad class. An
     * AdmobBanner goes to BannerAdLoader and a MaxBanner to AdViewRenderer; any other ad class is
     * not populated. The UiRunnable is posted either way.
     */
    fun showBanner(
        layout: FrameLayout,
        bannerAd: LoadSuccess,
        backgroundColor: Int
    ) {
        // lifecycleEvent.value is the most recent event, so this is true only while ON_RESUME was
        // the last one seen.
        isResumed.set(lifecycleEvent.value == Lifecycle.Event.ON_RESUME)
        val config = AdViewPopulateConfig(layout, backgroundColor, position)
        val adValue = bannerAd.ad
        if (adValue is AdmobBanner) {
            BannerAdLoader.populate(config, bannerAd)
        } else if (adValue is MaxBanner) {
            AdViewRenderer.populate(config, bannerAd)
        }
        val runnable =
            com.vungle.ads.internal.platform.UiRunnable(25, this, bannerAd)
        // runOnUiThread runs the runnable at once when called on the UI thread; otherwise it posts
        // it to that thread.
        activity.runOnUiThread(runnable)
    }


}
