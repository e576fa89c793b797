/*
 * Runs one suspending call to PreloadManager.preloadFullScreenOb for the given onboarding activity
 * and returns when that call returns.
 */
package onboarding

import app.preload2.PreloadManager
import com.elrino.firstopen.vsltemplate3.onboarding.VslTemplate3OnboardingActivity

internal class OnboardingCoroutine(private val activity: VslTemplate3OnboardingActivity) {
    suspend fun run() {
        PreloadManager.preloadFullScreenOb(activity)
    }
}
