/*
 * Computes fragment state on demand, chosen by kind: kind 0 builds an L_2 around a boolean derived
 * from network, preload cache and remote flags, and any other kind returns the ARG_SCREEN_TYPE
 * parcelable from the fragment's arguments, throwing IllegalArgumentException when it is missing.
 */
package app.onboarding3

import androidx.lifecycle.L_2
import appcore.AppContext
import config.flags.RemoteConfig
import config.flags.Show303Onb3NativeFlag
import config.flags.Show303Onb3NativeHigh1Flag
import config.flags.Show303Onb3NativeHigh2Flag
import config.flags.Show303Onb3NativeHighFlag
import screen.ScreenTypeArg

class ScreenStateProvider(val fragment: OnboardingFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
        val cm = fragment.requireActivity()
            .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // activeNetworkInfo is null when there is no active network, and that case counts as
        // offline.
        val online = cm.activeNetworkInfo?.isConnected == true
        // offline and no full-screen native ad preloaded
        val offlineNoPreload = !online &&
                !AppContext.adManager.preloadCache().isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR") &&
                !AppContext.adManager.preloadCache().isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1") &&
                !AppContext.adManager.preloadCache().isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2") &&
                !AppContext.adManager.preloadCache().isPreloaded("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
        val split = RemoteConfig.store
        val flagsOff = !split.readBoolean(Show303Onb3NativeHighFlag) &&
                !split.readBoolean(Show303Onb3NativeHigh1Flag) &&
                !split.readBoolean(Show303Onb3NativeHigh2Flag) &&
                !split.readBoolean(Show303Onb3NativeFlag)
        // True if all four Show303 flags are off, or if the device is offline and none of the four
        // keys is preloaded; e.g. one flag on while online gives false.
        L_2(flagsOff || offlineNoPreload)
    }
        else -> fragment.arguments?.getParcelable<ScreenTypeArg>("ARG_SCREEN_TYPE")
        ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }
}
