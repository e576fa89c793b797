/*
 * Suspends only to pass the activity to PreloadManager.ALT_INSTANCE.preloadObFullScreen, which
 * starts that preload.
 */
package app.onboarding3

import app.preload.PreloadManager
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity

internal suspend fun firstOpenActivityCoroutine(activity: VslFOOnboardingActivity) {
    PreloadManager.ALT_INSTANCE.preloadObFullScreen(activity)
}
