/*
 * Hosts the onboarding pages in a ViewPager. setupPager builds the adapter, marks every page's
 * data ready, keeps all pages alive and opens on page 0. Pages find their own position through
 * indexOfChild for analytics. onNextPressed advances one page; on the last page it either switches
 * to the reuse activity or shows an interstitial.
 */
package app.onboarding2

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.ads.request.AdSpec
import app.ads3.InterstitialAdManager
import app.flags.PrefsKeys
import app.flags.ReuseFlagKeys
import app.flags.ShowInterSplashHome
import app.onboarding.ViewModelFactoryLambda
import base.BaseActivity
import com.elrino.firstopen.vsltemplate4.onboarding.reuse.VslNativeFullScrReuseActivity
import nativead.OnboardingAdViewModel
import onboarding.pager.OnboardingHost
import onboarding.pager.OnboardingPage
import onboarding.pager.OnboardingViewPagerItem
import onboarding.pager.ViewPagerAdapter

abstract class OnboardingPagerBase : BaseActivity(), OnboardingHost {
    lateinit var pagerAdapter: ViewPagerAdapter

    abstract val pages: ArrayList<OnboardingViewPagerItem>

    abstract fun getViewPager(): ViewPager

    override fun setupPager(savedInstanceState: Bundle?) {
        val fragmentManager = supportFragmentManager
        pagerAdapter = ViewPagerAdapter(
            fragmentManager,
            pages,
            this
        )
        val viewPager = getViewPager()
        pagerAdapter.viewPager = viewPager
        // compareAndSet only flips false to true, and leaves pages that are already ready
        // unchanged.
        pagerAdapter.pages.forEach { onboardingViewPagerItem: OnboardingViewPagerItem ->
            onboardingViewPagerItem.fragment.dataReady.compareAndSet(false, true)
        }
        viewPager.addOnPageChangeListener(pagerAdapter.updateListener)
        viewPager.setAdapter(pagerAdapter)
        // A limit equal to the page count keeps every page fragment, and so its ad model, alive
        // across swipes.
        viewPager.setOffscreenPageLimit(pagerAdapter.pages.size)
        if (pagerAdapter.pages.size > 0) {
            viewPager.setCurrentItem(0, false)
            pagerAdapter.pages[0].fragment.dismiss(true)
            // ViewPager only reports a selection when the item changes, so staying on item 0 of a
            // new pager fires no listener and the position is set by hand.
            pagerAdapter.currentPosition = 0
        }
    }

    fun createPage(spec: AdSpec): OnboardingAdViewModel {
        return OnboardingAdViewModel(this, spec)
    }

    fun indexOfChild(children: OnboardingPage): Int {
        // A page that is not in the adapter gives -1, which takeIf turns into null, and the !!
        // then throws; callers must pass a listed page.
        return pagerAdapter.pages.indexOfFirst { it.fragment == children }
            .takeIf { it != -1 }!!
    }

    abstract fun onPagesReady()

    fun onNextPressed() {
        val currentPosition = getViewPager().currentItem
        if (pagerAdapter.pages.lastIndex == currentPosition) {
            // With either floor flag on and the reuse flag set, the activity hands off to the
            // reuse screen and finishes, so no interstitial is shown.
            if (PrefsKeys.isFullScreen2FloorEnabled() ||
                PrefsKeys.isFullScreen2Floor1Enabled()
            ) {
                val isIgnoreInterAd = PrefsKeys.isEnabled(ReuseFlagKeys)
                if (isIgnoreInterAd) {
                    startActivity(
                        Intent(
                            this,
                            VslNativeFullScrReuseActivity::class.java
                        )
                    )
                    finish()
                    return
                }
            }
            // Otherwise the stored ad flag decides whether the loaded interstitial shows before
            // the pages end (ViewModelFactoryLambda 1).
            val enabled = PrefsKeys.isEnabled(ShowInterSplashHome.flag)
            InterstitialAdManager
                .showIfReady(this, enabled, ViewModelFactoryLambda(this, 1))
        } else {
            val viewPager = getViewPager()
            // The one-argument setCurrentItem scrolls smoothly to the next page.
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }
    }
}
