package app.widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.core.PagerHolder
import app.firstopen.language.LanguageSelectionActivity
import app.firstopen.language.LanguageScreenState
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import kotlinx.coroutines.flow.update

/**
 * Click handler shared by two kinds of view: kind 0 picks a language from a LanguageScreenState,
 * any other kind jumps a pager to the dot at index.
 */
class ItemClickListener(private val index: Int, private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val state = target as LanguageScreenState
                // With no listener attached the click is dropped, so nothing is selected.
                val adapter = state.listener ?: return
                val language = state.languages[index]
                val activity = adapter.host as LanguageSelectionActivity
                // The UI state is updated before onLanguageSelected runs, so that callback already
                // sees the new current language.
                activity.uiStateFlow.update { it.copy(currentLanguage = language) }
                activity.onLanguageSelected(language)
            }
            else -> {
                val indicator = target as DotsIndicator
                if (indicator.dotsClickable) {
                    val pagerAdapter = indicator.pager
                    // A missing pager counts as zero pages, so the bounds check below rejects
                    // every index.
                    val count = (pagerAdapter as PagerHolder?)?.itemCount() ?: 0
                    if (index < count) {
                        ((indicator.pager!! as PagerHolder).viewPager as ViewPager).setCurrentItem(index, true)
                    }
                }
            }
        }
    }
}
