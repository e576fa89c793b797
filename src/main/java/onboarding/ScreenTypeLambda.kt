/*
 * Supplies the fragment's two lazy values, chosen by type. Type 0 builds the initial viewState
 * LiveData, and any other type reads the ScreenTypeArg from the fragment arguments. The result is
 * typed Any, so the fragment casts it to the lambda type it needs.
 */
package onboarding

import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import app.config.Configs
import app.config.Show303Onb3Native
import app.config.Show303Onb3NativeHigh
import app.config.Show303Onb3NativeHigh1
import app.config.Show303Onb3NativeHigh2
import app.config2.ScreenTypeArg
import preload.AppContext

internal class ScreenTypeLambda(private val fragment: OnboardingAdFragment, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            val activity = fragment.requireActivity()
            val check = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = check.activeNetworkInfo

            // Offline and no full-screen native ad preloaded
            val preloadKeys = AppContext.getAppComponent().getPreloadKeys()
            // This is true only when there is no connected network and none of the four preload
            // keys exists; one present key makes it false.
            val isNotLoaded = (networkInfo == null || !networkInfo.isConnected)
                    && !preloadKeys.hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR")
                    && !preloadKeys.hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1")
                    && !preloadKeys.hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2")
                    && !preloadKeys.hasKey("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")

            val isNativeEnabled = Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh.INSTANCE)
                || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh1.INSTANCE)
                || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3NativeHigh2.INSTANCE)
                || Configs.getFirstOpenTemplate().readBoolean(Show303Onb3Native.INSTANCE)

            // For example, with a flag on and the device online the value is false. With a flag
            // on, offline and no keys it is true, and with all flags off it is always true.
            MutableLiveData(!isNativeEnabled || isNotLoaded)
        }
        else -> {
            // Missing arguments or a missing key both end in requireNotNull throwing
            // IllegalArgumentException with this message.
            val extra = fragment.arguments?.getParcelable<ScreenTypeArg>("ARG_SCREEN_TYPE")
            requireNotNull(extra) { "No arguments for ARG_SCREEN_TYPE" }
            extra
        }
    }
}
