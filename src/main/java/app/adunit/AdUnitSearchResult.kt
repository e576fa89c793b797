package app.adunit

import app.ads3.AdUnitId

/** Whether the remote flags give a slot its ad units: NoAdUnit, or AdUnitFoundResult with them. */
sealed interface AdUnitSearchResult

/**
 * A single object, so callers match it with is or ==.
 */
object NoAdUnit : AdUnitSearchResult

/**
 * Always holds the ids, which are one to three tried in order.
 */
class AdUnitFoundResult(val adUnitId: AdUnitId) : AdUnitSearchResult
