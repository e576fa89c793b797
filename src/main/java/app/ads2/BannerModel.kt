package app.ads2

import app.request.RenderAdRequest

/** The banner's kind; the loaders check it before picking the size. */
enum class BannerType { DEFAULT }

/** The banner sizes in the order the AdMob loader maps them: adaptive, then the fixed AdSizes. */
enum class BannerSize { ADAPTIVE, LARGE_BANNER, MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD }

/** Where the banner's divider goes. */
enum class BannerPosition { TOP, BOTTOM }

/** A loaded banner of one platform: its view and unit. */
abstract class BannerAd(open val adView: Any, val kind: Int) {
    /**
     * Each platform's subclass supplies its own unit id. adView is open so a subclass can narrow
     * it to its own view type.
     */
    abstract val adUnitId: String
}

/** What a banner load ends in: LoadSuccess or LoadFailure. */
interface LoadOutcome

/** The state of a banner slot that BannerAdController publishes. */
interface BannerState

/** A state that carries a load's result. */
abstract class LoadResult : BannerState

/** No request running: ACTIVE may load, INACTIVE shows nothing (no ad, no consent or no network). */
enum class IdleState : BannerState { ACTIVE, INACTIVE }

/** Cancelled, waiting for the next request. */
object LoadingState : BannerState

/** A request is running. */
object PendingState : BannerState

/** Loads a banner to keep for later. */
object PreloadRequest : RenderAdRequest

/** Loads a banner to show now. */
object ShowRequest : RenderAdRequest
