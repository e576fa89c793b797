/*
 * Adapts a fixed list of prebuilt fragments to a ViewPager. Attach, add, detach and max-lifecycle
 * changes are gathered into one transaction per update pass, and finishUpdate commits it at once.
 * ViewPager calls startUpdate first, then instantiateItem or destroyItem, then setPrimaryItem, and
 * finishUpdate last. Fragments are tagged by container id and pageId, so a detached page is
 * reattached instead of added again. Only the primary page may reach RESUMED; the others are
 * capped at STARTED.
 */
package onboarding.pager

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.onboarding2.OnboardingPagerBase
import observers.LifecycleCallback

class ViewPagerAdapter(
    val fragmentManager: FragmentManager,
    val pages: List<OnboardingViewPagerItem>,
    onboardingPagerBase: OnboardingPagerBase
) : PagerAdapter() {

    // 1: pages other than the primary one are capped at STARTED instead of using the user visible hint
    val behavior = 1
    /**
     * Opened by whichever callback needs it first in a pass and cleared by finishUpdate.
     */
    var currentTransaction: FragmentTransaction? = null
    /**
     * The page currently allowed RESUMED; cleared on detach so that a reattached fragment is
     * promoted again.
     */
    var currentPrimary: Fragment? = null
    /**
     * Stops a nested commit if finishUpdate is re-entered while a commit is running.
     */
    var executingPendingOps = false
    var viewPager: ViewPager? = null
    var currentPosition = -1
    val updateListener = PageChangeListener(this, 0)

    init {
        onboardingPagerBase.lifecycle.addObserver(
            LifecycleCallback(
                this,
                1
            )
        )
    }

    /**
     * Detaches instead of removing, so the fragment stays in the FragmentManager under its tag for
     * instantiateItem to reattach.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        (currentTransaction ?: fragmentManager.beginTransaction().also { currentTransaction = it }).detach(fragment)
        if (fragment === currentPrimary) currentPrimary = null
    }

    override fun finishUpdate(container: ViewGroup) {
        currentTransaction?.let {
            if (!executingPendingOps) {
                try {
                    executingPendingOps = true
                    // Applies synchronously, so fragment views exist before ViewPager calls
                    // isViewFromObject, and does not throw after state has been saved.
                    it.commitNowAllowingStateLoss()
                } finally {
                    executingPendingOps = false
                }
            }

            // Cleared even when the commit was skipped, so the next pass opens a new transaction.
            currentTransaction = null
        }
    }

    override fun getCount() = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        val id = pages[position].pageId
        // For example, container id 5 and pageId 3 give "android:switcher:5:3"; startUpdate makes
        // sure the container id is real.
        val name = "android:switcher:${container.id}:${id}"
        val fragment: Fragment =
            fragmentManager.findFragmentByTag(name)?.also { currentTransaction?.attach(it) }
                ?: pages[position].fragment.also {
                    currentTransaction?.add(container.id, it, name)
                }

        // New or reattached pages start with the menu hidden and capped at STARTED until
        // setPrimaryItem promotes one.
        if (fragment !== currentPrimary) {
            fragment.setMenuVisibility(false)
            if (behavior == 1) {
                // The transaction is non-null here because it is created at the top of this
                // method.
                currentTransaction!!.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            } else {
                fragment.setUserVisibleHint(false)
            }
        }
        return fragment
    }

    /**
     * Compares the fragment's root view by identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? = null

    /**
     * Demotes the old primary to STARTED and promotes the new one to RESUMED in the same
     * transaction, which finishUpdate commits; calling it again with the same fragment does
     * nothing.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragment !== currentPrimary) {
            currentPrimary?.apply {
                setMenuVisibility(false)
                if (behavior == 1) {
                    (currentTransaction ?: this@ViewPagerAdapter.fragmentManager.beginTransaction().also {
                        currentTransaction = it
                    }).setMaxLifecycle(this, Lifecycle.State.STARTED)
                } else {
                    setUserVisibleHint(false)
                }
            }
            fragment.setMenuVisibility(true)
            if (behavior == 1) {
                (currentTransaction ?: fragmentManager.beginTransaction().also {
                    currentTransaction = it
                }).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                fragment.setUserVisibleHint(true)
            }
            currentPrimary = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // Tags and add(container.id, ...) depend on the container having an id.
        check((container.id) != View.NO_ID) { "ViewPager with adapter $this requires a view id" }
    }

}
