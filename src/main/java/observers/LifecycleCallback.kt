package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import onboarding.pager.ViewPagerAdapter

/** Hides the onboarding page on screen while its activity is paused and shows it again on resume. */
class LifecycleCallback(val adapter: ViewPagerAdapter, val kind: Int) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Skips an out-of-range position, an empty page and a page whose view isn't created yet,
        // so onShow never runs without a view.
        adapter.pages.getOrNull(adapter.currentPosition)?.fragment?.takeIf { it.viewCreated.get() }?.onShow()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Uses the same checks as onResume, so onHide runs only for a page whose view exists.
        adapter.pages.getOrNull(adapter.currentPosition)?.fragment?.takeIf { it.viewCreated.get() }?.onHide()
    }
}
