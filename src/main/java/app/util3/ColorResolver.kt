package app.util3

import android.content.Intent
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallSystem

abstract class ColorResolver {
    companion object {

        @JvmStatic
        fun hasAnalyticsFlag(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            // Direct-boot receive intents never count as analytics-enabled.
            if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                return false
            }
            val extras = intent!!.extras
            return if (extras == null) {
                // Only the exact string "1" enables the flag.
                false
            } else "1" == extras!!.getString("google.c.a.e")
        }

        @JvmStatic
        fun parseColorLong(value: String?): Long {
            if (value == null) {
                return Color.Black.value.toLong()
            }
            if (value.length <= 0) {
                return Color.Black.value.toLong()
            }
            // Color.parseColor throws IllegalArgumentException on an unrecognised string. Only
            // null and empty input get the default.
            val colorInt = android.graphics.Color.parseColor(value)
            val colorLong = Color(colorInt).value.toLong()
            return colorLong
        }

        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun requireNotEmpty(value: String?, message: String) {
            if (TextUtils.isEmpty(value)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun fastCubeRoot(value: Float): Float {
            // Each Newton step computes g - (g - v/g²)/3, which is (2g + v/g²)/3 and converges on
            // the cube root of v.
            val originalBits = java.lang.Float.floatToRawIntBits(value)
            // Initial estimate from the float's bit pattern, refined by two Newton-Raphson steps
            val initialGuessBits = ((originalBits.toLong() and 0x1ffffffffL) / 3).toInt() + 709952852

            var guess = java.lang.Float.intBitsToFloat(initialGuessBits)

            guess -= 0.33333334f * (guess - value / (guess * guess))
            guess -= 0.33333334f * (guess - value / (guess * guess))

            return guess
        }

        // PARKED(billing) begin
        /*
        @JvmStatic
        fun createPreloadAdRequest(key: String): AdSpec {
            // Only the first screen config is read, and it must be a PreloadConfig or the cast
            // throws.
            val config = AppRuntime.instance.getConfig().adConfig.screens[0] as PreloadConfig
            var layouts: List<String>
            var keyType: String?
            var isPreload = true
            when (key) {
                "PRELOAD_KEY_NATIVE_OB1_2FLOOR" -> {
                    keyType = config.nativeAd.layoutId[0] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload = Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }

                "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1" -> {
                    keyType = config.nativeAd.layoutId[1] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload =
                        Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh1.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }

                "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2" -> {
                    keyType = config.nativeAd.layoutId[2] as String
                    layouts = listOf<String>(keyType)
                    val _li = PreloadManager.resolveLayout(0)
                    isPreload =
                        Configs.firstOpenTemplate.readBoolean(Show301Onb1NativeHigh2.instance)
                    return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
                }
            }
            // Keys not matched above use the last layout ID and the base Show301Onb1Native flag.
            keyType = ListSorter.lastItem(config.nativeAd.layoutId) as String
            layouts = listOf(keyType)
            val _li = PreloadManager.resolveLayout(0)
            isPreload = Configs.firstOpenTemplate.readBoolean(Show301Onb1Native.instance)
            return AdSpec(AdUnitIdSingle(layouts[0]), _li, null, true, key, isPreload)
        }
        */
        // PARKED end

        @JvmStatic
        fun selectValidOrDefault(value: String?, defaultValue: String): String {
            if (value == null) {
                return defaultValue
            } else if (value.isBlank()) {
                return defaultValue
            } else {
                return value
            }
        }

        // PARKED(billing) begin
        /*
        @JvmStatic
        fun buildAdRequest(variant: Int, type: Int, adUnitIds: List<String>): AdSpec {
            val specs: Pair2<List<String>, Boolean>
            // Variants 0, 1 and 3 read their own remote flags. Any other variant, including 2,
            // uses every given ID with the flag false.
            when (variant) {
                0 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show301Onb1NativeHigh.instance)
                    // When the high flag is off, only the last ID is kept. For example,
                    // ["a","b","c"] becomes ["c"], which then maps to a single-ID unit.
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show301Onb1Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                1 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show302Onb2NativeHigh.instance)
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show302Onb2Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                3 -> {
                    val config = Configs.firstOpenTemplate
                    val isHigh = config.readBoolean(Show304Onb4NativeHigh.instance)
                    val resolvedIds = if (isHigh) adUnitIds else listOf(ListSorter.lastItem(adUnitIds))
                    val isV2 = config.readBoolean(Show304Onb4Native.instance)
                    specs = Pair2(resolvedIds, isV2)
                }

                else -> {
                    specs = Pair2(adUnitIds, false)
                }
            }

            val adUnit = specs.first
            val v2 = specs.second as Boolean

            val adUnitId: AdUnitId
            // Three IDs at most are used. A list of four or more keeps only its first entry, and
            // an empty list throws.
            when (adUnit.size) {
                0 -> throw Throwable("No ad unit id provided")
                1 -> {
                    adUnitId = AdUnitIdSingle(adUnit[0])
                }

                2 -> {
                    adUnitId = AdUnitIdPair(adUnit[0], adUnit[1])
                }

                3 -> {
                    adUnitId = SplashAdResultD(adUnit[0], adUnit[1], adUnit[2])
                }

                else -> {
                    adUnitId = AdUnitIdSingle(adUnit[0])
                }
            }

            // The key is one-based: variant 0 produces ..._INDEX_1.
            val key = "PRELOAD_KEY_OB_CONTENT_BY_INDEX_${variant + 1}"
            return AdSpec(adUnitId, type, null, true, key, v2)
        }
        */
        // PARKED end

        // PARKED(billing) begin
        /*
        @JvmStatic
        fun buildFullScreenAdRequest(key: String): AdSpec? {
            val configs = AppRuntime.instance.getConfig().adConfig.screens
            var config: Any?
            var layoutId0: String?
            val iterator = configs.iterator()

            // Scans for the first screen config that is a ScreenTypeArg. If none exists, config
            // stays null and the method returns null.
            do {
                if (!iterator.hasNext()) {
                    config = null
                    break
                }

                config = iterator.next()
            } while (config !is ScreenTypeArg)

            config = config as PreloadConfig?
            var layoutIdS: Pair2<String, Boolean>
            var variant: String

            if (config != null) {
                val adUnit: Pair2<String, Boolean>
                when (key) {
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[0] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh.instance))
                    }
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[1] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh1.instance))
                    }
                    "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                        layoutId0 = config!!.fullScreenAd.layoutId[2] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3NativeHigh2.instance))
                    }
                    else -> {
                        // Unknown keys fall back to index 3, so the layoutId list needs at least
                        // four entries for this branch.
                        layoutId0 = config!!.fullScreenAd.layoutId[3] as String
                        adUnit = Pair2(layoutId0, Configs.firstOpenTemplate.readBoolean(
                            Show303Onb3Native.instance))
                    }
                }

                layoutIdS = adUnit
                val adUnitIdSingle = AdUnitIdSingle(listOf(layoutIdS.first)[0])
                variant = key
                val layoutRes = config!!.fullScreenAd.layoutResFor(AdLayout.LAYOUT_1)

                return AdSpec(adUnitIdSingle, layoutRes, null, true, variant, layoutIdS.second)
            }

            return null
        }
        */
        // PARKED end

        /**
         * The return type depends on the key: gradient keys give gradient objects and the other
         * keys give colour strings. Missing values fall back to black.
         */
        @JvmStatic
        fun getColorForKey(key: String, system: VslPayWallSystem): Any {
            return when (key) {
                "new_gradiant" -> system.objectColor?.newGradiant ?: NewGradiant(
                    "#000000", "#000000"
                )

                "gradiant" -> system.objectColor?.gradiant ?: Gradiant("#000000", "#000000")
                "secondary" -> system.objectColor?.secondaryColor ?: "#000000"
                "primary" -> system.objectColor?.primaryColor ?: "#000000"
                else -> "#000000"
            }
        }

        /**
         * Null, unknown and missing keys all fall back to black.
         */
        @JvmStatic
        fun getTextColorForKey(key: String?, system: VslPayWallSystem): String {
            if (key != null) {
                when (key) {
                    "text_primary_light" -> return system.textColor?.textPrimaryLightColor ?: "#000000"
                    "text_primary_dark" -> return system.textColor?.textPrimaryDarkColor ?: "#000000"
                    "text_disable_light" -> return system.textColor?.textDisableLightColor ?: "#000000"
                    "text_disable_dark" -> return system.textColor?.textDisableDarkColor ?: "#000000"
                    "text_secondary_dark" -> return system.textColor?.textSecondaryDarkColor ?: "#000000"
                    "text_secondary_light" -> return system.textColor?.textSecondaryLightColor ?: "#000000"
                }
            }
            return "#000000"
        }

        /**
         * The comparison is case-sensitive: only upper-case "GET" and "HEAD" count as bodiless.
         */
        @JvmStatic
        fun isMethodWithBody(method: String): Boolean {
            return !method.equals("GET") && !method.equals("HEAD")
        }
    }
}
