/*
 * Builds AdSpec request descriptions for the onboarding content screens and for the full-screen ad
 * slot. A content spec picks its id list and preload switch from feature flags chosen by screen
 * index, then wraps one, two or three ids into the matching AdUnitId shape. A full-screen spec
 * takes the first FullScreenConfig among the registered screens and picks one id and one preload
 * flag from the given preload key. Both kinds are built with layoutRes, a null third argument and
 * true in the same positions.
 */
package app.util2

import app.ads.request.AdSpec
import app.ads3.AdUnitId
import app.ads3.AdUnitIdPair
import app.ads3.AdUnitIdSingle
import app.ads3.SplashAdResultD
import app.config2.FullScreenConfig
import app.layout.Layout
import app.talmezo.FeatureFlags
import app.talmezo.PreloadFlagAllPrice
import app.talmezo.PreloadFlagScreenFour
import app.talmezo.PreloadFlagScreenOne
import app.talmezo.PreloadFlagScreenTwo
import app.talmezo.PreloadFlagTwoFloor
import app.talmezo.PreloadFlagTwoFloorOne
import app.talmezo.PreloadFlagTwoFloorTwo
import app.talmezo.Show301Onb1NativeHighFlag
import app.talmezo.Show302Onb2NativeHighFlag
import app.talmezo.Show304Onb4NativeHighFlag
import app.screens.AppScreenRegistry

abstract class AdSpecFactory {
    companion object {
        fun createContentAdSpec(index: Int, layoutRes: Int, adUnitIds: List<String>): AdSpec {
            // Indices 0, 1 and 3 each have their own show flag and preload flag. Index 2 and any
            // other index keep the ids as given and never preload.
            val (ids, preload) = when (index) {
                0 -> {
                    val store = FeatureFlags.store
                    // When the high-priority flag is off, the ids go through tb.l_2.T and then
                    // com.bumptech.glide.d_2.p instead of being used unchanged.
                    val list = if (!store.isEnabled(Show301Onb1NativeHighFlag)) {
                        com.bumptech.glide.d_2.p(tb.l_2.T(adUnitIds))
                    } else {
                        adUnitIds
                    }
                    Pair(list, store.isEnabled(PreloadFlagScreenOne))
                }
                1 -> {
                    val store = FeatureFlags.store
                    val list = if (!store.isEnabled(Show302Onb2NativeHighFlag)) {
                        com.bumptech.glide.d_2.p(tb.l_2.T(adUnitIds))
                    } else {
                        adUnitIds
                    }
                    Pair(list, store.isEnabled(PreloadFlagScreenTwo))
                }
                3 -> {
                    val store = FeatureFlags.store
                    val list = if (!store.isEnabled(Show304Onb4NativeHighFlag)) {
                        com.bumptech.glide.d_2.p(tb.l_2.T(adUnitIds))
                    } else {
                        adUnitIds
                    }
                    Pair(list, store.isEnabled(PreloadFlagScreenFour))
                }
                else -> Pair(adUnitIds, false)
            }
            val idArray = ids.toTypedArray()
            // An empty list ends the call with a Throwable, whether it was empty on input or after
            // the transformation.
            if (idArray.isEmpty()) {
                throw Throwable("No ad unit id provided")
            }
            // Two ids give a pair and three a triple. One id, or four or more, keep only
            // idArray[0]; for example, four ids use just the first.
            val adUnitId: AdUnitId = when (idArray.size) {
                2 -> AdUnitIdPair(idArray[0], idArray[1])
                3 -> SplashAdResultD(idArray[0], idArray[1], idArray[2])
                else -> AdUnitIdSingle(idArray[0])
            }
            // The key suffix is one-based, so index 0 yields PRELOAD_KEY_OB_CONTENT_BY_INDEX_1.
            val key = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_" + (index + 1)
            return AdSpec(adUnitId, layoutRes, null, true, key, preload)
        }

        fun createFullScreenAdSpec(key: String): AdSpec? {
            // Only the first FullScreenConfig found is used. If there is none, spec stays null and
            // null is returned.
            val screen = AppScreenRegistry.instance.getConfig().screenGroup.screens
                .firstOrNull { it is FullScreenConfig }
            var spec: AdSpec? = null
            if (screen != null) {
                // Each known key maps to a fixed position in adUnitIds, from 0 to 2. Any other key
                // takes position 3, so the list must hold at least four ids for that case.
                val (adUnitId, preload) = when (key) {
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" ->
                        Pair(screen.adConfig.adUnitIds[0], FeatureFlags.store.isEnabled(PreloadFlagTwoFloor))
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" ->
                        Pair(screen.adConfig.adUnitIds[1], FeatureFlags.store.isEnabled(PreloadFlagTwoFloorOne))
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" ->
                        Pair(screen.adConfig.adUnitIds[2], FeatureFlags.store.isEnabled(PreloadFlagTwoFloorTwo))
                    else ->
                        Pair(screen.adConfig.adUnitIds[3], FeatureFlags.store.isEnabled(PreloadFlagAllPrice))
                }
                // The layout is LAYOUT_1 whichever key was given.
                val layoutRes = screen.adConfig.getLayoutRes(Layout.LAYOUT_1)
                spec = AdSpec(AdUnitIdSingle(adUnitId), layoutRes, null, true, key, preload)
            }
            return spec
        }
    }
}
