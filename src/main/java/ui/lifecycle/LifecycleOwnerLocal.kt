package ui.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.C_2

/**
 * Reads the `LocalLifecycleOwner` composition local of compose-ui through reflection. When the getter
 * is missing, deprecated or fails, a local is created whose default value throws on access.
 */
internal object LifecycleOwnerLocal {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val LocalLifecycleOwner: ProvidableCompositionLocal<C_2> =
        runCatching {
                // A null class loader fails the `!!`; runCatching turns that, a missing class or
                // method, or a failed invoke into the fallback.
                val classLoader = C_2::class.java.classLoader!!
                val getterMethod = classLoader
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner")
                // A deprecated getter is skipped on purpose, and the throwing fallback local is
                // used instead.
                if (getterMethod.annotations.any { it is Deprecated }) {
                    null
                } else {
                    // A static getter is called with a null receiver; a value of another type
                    // becomes null through `as?` and also falls back.
                    getterMethod.invoke(null) as? ProvidableCompositionLocal<C_2>
                }
            }
            .getOrNull() ?: staticCompositionLocalOf(MissingLifecycleOwnerProvider)
}
