package app.util3

import android.content.Intent
import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import com.elrino.billing.model.Gradiant
import com.elrino.billing.model.NewGradiant
import com.elrino.billing.model.VslPayWallSystem

abstract class ColorResolver {
    companion object {

        /**
         * Returns true only for a non-null intent whose action is not the direct-boot receive
         * action and whose extras hold the string "1" under "google.c.a.e"; a missing bundle, a
         * missing key or any other value gives false.
         */
        @JvmStatic
        fun hasAnalyticsFlag(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            // The action is checked before extras are read, so such an intent returns false
            // whatever its extras contain.
            if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
                return false
            }
            val extras = intent!!.extras
            return if (extras == null) {
                false
            } else "1" == extras!!.getString("google.c.a.e")
        }

        @JvmStatic
        fun parseColorLong(value: String?): Long {
            // Null or empty input yields the packed value of Compose Color.Black instead of
            // throwing.
            if (value == null) {
                return Color.Black.value.toLong()
            }
            if (value.length <= 0) {
                return Color.Black.value.toLong()
            }
            // parseColor throws IllegalArgumentException for text it cannot parse, including a
            // whitespace-only string, which passes the length check above.
            val colorInt = android.graphics.Color.parseColor(value)
            // Color.value is unsigned; toLong keeps its bits, so the returned Long can be
            // negative.
            val colorLong = Color(colorInt).value.toLong()
            return colorLong
        }

        /**
         * Has no result; callers use it only for the IllegalArgumentException it throws on null.
         */
        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun requireNotEmpty(value: String?, message: String) {
            // TextUtils.isEmpty treats null and "" as empty but not whitespace, so " " passes.
            if (TextUtils.isEmpty(value)) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun fastCubeRoot(value: Float): Float {
            val originalBits = java.lang.Float.floatToRawIntBits(value)
            // Initial estimate from the float's bit pattern, refined by two Newton-Raphson steps
            val initialGuessBits = ((originalBits.toLong() and 0x1ffffffffL) / 3).toInt() + 709952852

            var guess = java.lang.Float.intBitsToFloat(initialGuessBits)

            // Each line is one Newton step for x³ = value: x becomes x − (x − value/x²)/3,
            // bringing the estimate closer to the cube root.
            guess -= 0.33333334f * (guess - value / (guess * guess))
            guess -= 0.33333334f * (guess - value / (guess * guess))

            return guess
        }

        // template 3 preload builders (other version, out of the build): see ColorResolver.cut.kt

        @JvmStatic
        fun selectValidOrDefault(value: String?, defaultValue: String): String {
            // Null and whitespace-only strings both count as missing; any other value is returned
            // untrimmed.
            if (value == null) {
                return defaultValue
            } else if (value.isBlank()) {
                return defaultValue
            } else {
                return value
            }
        }

        // template 3 preload builders (other version, out of the build): see ColorResolver.cut.kt

        // template 3 preload builders (other version, out of the build): see ColorResolver.cut.kt

        @JvmStatic
        fun getColorForKey(key: String, system: VslPayWallSystem): Any {
            // The return type is Any because the branches yield NewGradiant, Gradiant or String,
            // so callers must cast according to the key. For example, "primary" with a null
            // objectColor returns "#000000", and so does any unknown key.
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

        @JvmStatic
        fun getTextColorForKey(key: String?, system: VslPayWallSystem): String {
            // A null or unrecognised key falls through to "#000000"; keys are matched exactly and
            // case-sensitively.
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

        @JvmStatic
        fun isMethodWithBody(method: String): Boolean {
            // equals is case-sensitive, so "get" or "head" counts as a method with a body.
            return !method.equals("GET") && !method.equals("HEAD")
        }
    }
}
