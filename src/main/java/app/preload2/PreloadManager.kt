/*
 * Starts native ad preloads for onboarding screens, choosing which ad config to request from
 * remote boolean flags or from each key's enabled setting. When both options are on, the
 * higher-priority config is requested first, awaitAd is checked for a key, and the fallback is
 * requested only when that returns null. When one option is on, only that one is requested, and
 * when neither is on, nothing is requested. The companion holds the shared helpers: a stored-key
 * check, the preload call itself, and a resolver that reads each page's layout label from the
 * first-open preferences and falls back to a default.
 */
package app.preload2

import android.app.Activity
import app.ads.AdsConfigManager
import app.config.LayoutNativeAdsOnb1
import app.config.LayoutNativeAdsOnb2
import app.config.LayoutNativeAdsOnb4
import app.config.PlugInFirebase
import app.config.Show202Lfo2Native
import app.config.Show202Lfo2NativeHigh2
import app.config.Show303Onb3Native
import app.config.Show303Onb3NativeHigh2
import app.context.AppContext
import app.extensions.PreloadExtensions
import app.layout.Layout
import app.prefs.PreferenceUtils
import app.requests.NativeRequests
import app.runtime.AppRuntime

class PreloadManager {

    suspend fun preloadLayoutFloor(activity: Activity) {
        val floorAbsent = isKeyAbsent(key = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val backupAbsent = isKeyAbsent(key = "PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // Proceeds only when both keys are already stored in preferences; if either is missing,
        // nothing is preloaded.
        if (floorAbsent || backupAbsent) return

        // Two flags give four cases. With both on, the high-floor config is requested, then the
        // plain floor config if awaitAd returns null. With only the first flag on, only the floor
        // config is requested. With only the second on, only the high-floor config is requested.
        // With both off, nothing is requested.
        if (
            PlugInFirebase.firstOpenTemplate.readBoolean(Show202Lfo2Native)
            && PlugInFirebase.firstOpenTemplate.readBoolean(Show202Lfo2NativeHigh2)
        ) {
            PreloadExtensions.preload(
                AppContext.appComponent.get(),
                activity,
                NativeRequests.lfoHighFloor()
            )
            // A null result for this key is what triggers the second, lower-floor request.
            if (AppContext.appComponent.get().awaitAd("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2") == null) {
                PreloadExtensions.preload(AppContext.appComponent.get(), activity, NativeRequests.lfoFloor())
            }
        } else if (PlugInFirebase.firstOpenTemplate.readBoolean(Show202Lfo2Native)
            && !PlugInFirebase.firstOpenTemplate.readBoolean(Show202Lfo2NativeHigh2)
        ) {
            PreloadExtensions.preload(AppContext.appComponent.get(), activity, NativeRequests.lfoFloor())
        } else if (!PlugInFirebase.firstOpenTemplate.readBoolean(
                Show202Lfo2Native
            )
            && PlugInFirebase.firstOpenTemplate.readBoolean(Show202Lfo2NativeHigh2)
        ) {
            PreloadExtensions.preload(AppContext.appComponent.get(), activity, NativeRequests.lfoHighFloor())
        }
    }

    suspend fun preloadFullScreenOb(activity: Activity) {
        val noLoadedAds = AppContext.appComponent.get().loadedAds("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR").isEmpty()
        val hasBackupKey = PreferenceUtils.hasKey(AppContext.appComponent, "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
        // Continues only when the 2FLOOR key has no loaded ads and the _1 key is stored, so an ad
        // that is already loaded skips the whole preload.
        if (!noLoadedAds || !hasBackupKey) return

        // Uses the same four-way choice as preloadLayoutFloor, but configs are looked up by key:
        // _2 first, with ALL_PRICE as its fallback or on its own.
        if (
            PlugInFirebase.firstOpenTemplate.readBoolean(Show303Onb3Native)
            && PlugInFirebase.firstOpenTemplate.readBoolean(Show303Onb3NativeHigh2)
        ) {
            PreloadExtensions.preload(
                AppContext.appComponent.get(),
                activity,
                AdsConfigManager.nativeConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            )
            if (AppContext.appComponent.get().awaitAd("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") == null) {
                PreloadExtensions.preload(
                    AppContext.appComponent.get(),
                    activity,
                    AdsConfigManager.nativeConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                )
            }
        } else if (PlugInFirebase.firstOpenTemplate.readBoolean(Show303Onb3Native)
            && !PlugInFirebase.firstOpenTemplate.readBoolean(Show303Onb3NativeHigh2)
        ) {
            PreloadExtensions.preload(
                AppContext.appComponent.get(),
                activity,
                AdsConfigManager.nativeConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
            )
        } else if (!PlugInFirebase.firstOpenTemplate.readBoolean(
                Show303Onb3Native
            )
            && PlugInFirebase.firstOpenTemplate.readBoolean(Show303Onb3NativeHigh2)
        ) {
            PreloadExtensions.preload(
                AppContext.appComponent.get(),
                activity,
                AdsConfigManager.nativeConfigOf("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
            )
        }
    }

    // Preloads the default key first; the backup key is only used when the default one is off or yields no ad.
    suspend fun preloadWithKeys(activity: Activity, defaultKey: String, backupKey: String) {
        val default = AdsConfigManager.configOf(key = defaultKey)
        val backup = AdsConfigManager.configOf(key = backupKey)
        // When both configs are disabled, no branch matches and nothing is preloaded.
        if (default.enabled && !backup.enabled)
            sendPreloadEvent(activity, defaultKey)
        else if (!default.enabled && backup.enabled)
            sendPreloadEvent(activity, backupKey)
        else if (default.enabled && backup.enabled) {
            sendPreloadEvent(activity, defaultKey)
            if (AppContext.appComponent.get().awaitAd(defaultKey) == null)
                sendPreloadEvent(activity, backupKey)
        }
    }

    companion object {
        /**
         * The class keeps no state of its own, so these two instances behave identically.
         */
        val defaultInstance = PreloadManager()
        val alternateInstance = PreloadManager()

        @JvmStatic
        fun isKeyAbsent(key: String): Boolean =
            !PreferenceUtils.hasKey(AppContext.appComponent, key)

        // Falls back to the configured default when the stored value is missing, blank, unknown or unreadable.
        @JvmStatic
        fun resolveLayout(style: Int): Int {
            // This lookup sits outside the try blocks, so their default fallback does not cover a
            // style with no matching page.
            val item = AppRuntime.current.state().onboarding.pages[style]
            // Styles 0, 1 and 3 read their own remote layout setting; any other style, including
            // 2, gets LAYOUT_1.
            return item.layouts().resolve(when (style) {
                0 -> try {
                    val key = LayoutNativeAdsOnb1.key
                    val default = LayoutNativeAdsOnb1.defaultValue
                    val prefs = PlugInFirebase.firstOpenTemplate.preferences
                    val raw = prefs.getString(key, default.label)
                    // Example: a blank stored label becomes null here and is then replaced by
                    // default.label. A label that matches no Layout entry makes find return null,
                    // so default is chosen.
                    val s = if (raw == null || raw.isBlank()) null else raw
                    val v = if (s != null) s else default.label
                    val current = Layout.entries.find { it.label == v }
                    val chosen = if (current != null) current else default
                    chosen
                } catch (e: Throwable) {
                    LayoutNativeAdsOnb1.defaultValue
                }

                // Same steps as style 0, using the second page's setting.
                1 -> try {
                    val key = LayoutNativeAdsOnb2.key
                    val default = LayoutNativeAdsOnb2.defaultValue
                    val prefs = PlugInFirebase.firstOpenTemplate.preferences
                    val raw = prefs.getString(key, default.label)
                    val s = if (raw == null || raw.isBlank()) null else raw
                    val v = if (s != null) s else default.label
                    val current = Layout.entries.find { it.label == v }
                    val chosen = if (current != null) current else default
                    chosen
                } catch (e: Throwable) {
                    LayoutNativeAdsOnb2.defaultValue
                }

                // Style 3 reads the Onb4 setting; style 2 has no branch of its own.
                3 -> try {
                    val key = LayoutNativeAdsOnb4.key
                    val default = LayoutNativeAdsOnb4.defaultValue
                    val prefs = PlugInFirebase.firstOpenTemplate.preferences
                    val raw = prefs.getString(key, default.label)
                    val s = if (raw == null || raw.isBlank()) null else raw
                    val v = if (s != null) s else default.label
                    val current = Layout.entries.find { it.label == v }
                    val chosen = if (current != null) current else default
                    chosen
                } catch (e: Throwable) {
                    LayoutNativeAdsOnb4.defaultValue
                }

                else -> Layout.LAYOUT_1
            })
        }

        /**
         * Looks up the config for key at call time and passes it with the activity to
         * PreloadExtensions.preload.
         */
        @JvmStatic
        fun sendPreloadEvent(activity: Activity, key: String) {
            PreloadExtensions.preload(AppContext.appComponent.get(), activity, AdsConfigManager.configOf(key = key))
        }
    }
}
