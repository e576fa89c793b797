/*
 * Runs a language picker screen: it checks the layout, may load a native ad behind a shimmer
 * placeholder, builds an ordered language list and keeps the list and the current choice in one
 * MutableStateFlow. onCreate hands off to setupContent, which calls super.onCreate, wires the
 * RecyclerView and the ad, starts flow collectors in lifecycleScope and then fills the state.
 * bindViews turns the Next button on only while something is selected. openNextScreen passes the
 * current extras, the selection and the scroll offset on to the next activity and finishes this
 * one. setupContent reads those same two extras back, so a screen reopened with them restores
 * both.
 */
package app.firstopen.language

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.request.AdSpec
import app.config2.NativeAdConfig
import app.core2.BillingManager
import app.flags.LanguageList
import app.flags.PrefsKeys
import app.language.LanguageItem
import app.language.LanguageItems
import app.language2.LanguageListCollector
import app.language2.LanguageSelectionCollector
import app.language2.LanguageUiState
import app.language2.UiStateProvider
import app.list.LanguageScreenState
import app.onboarding.SwitchClickListener
import app.splash2.initAdConfig
import base.BaseActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.ss.gallerylock.vault.hidephoto.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import nativead.OnboardingAdViewModel
import vsl.template4.sdk.AdManager

/**
 * The variant picks the branch in each when; in the shown code branches 0 to 2 give the same
 * result as else, and only variant 3 changes onCreate.
 */
abstract class LanguageSelectionActivity(
    val variant: Int
) : BaseActivity() {

    /**
     * Built on first use in setupContent; the cast throws ClassCastException if the provider
     * returns any other type.
     */
    val languageAdapter = lazy {
        UiStateProvider(
            this,
            ZERO
        )() as LanguageScreenState
    }

    abstract fun createViewBinding(): AdSpec?
    abstract fun onLanguageListReady()

    open fun onLanguageSelected(languageItem: LanguageItem){}

    /**
     * The provider itself is the lazy initializer, so it runs once on first access; setupContent
     * casts the result to a nullable OnboardingAdViewModel and hides the ad views when it is null.
     */
    private val nativeAdPresenter = lazy(
        UiStateProvider(
            this,
            1
        )
    )

    /**
     * It starts with an empty list and no selection, so the Next button stays disabled until
     * setupContent's update fills it.
     */
    val uiState = MutableStateFlow(LanguageUiState(emptyList(), null))

    val uiStateFlow = uiState.asStateFlow()

    /**
     * Reading this value needs AdManager.config to be ready, and the cast in getLayoutResId throws
     * if languageConfig is not a NativeAdConfig.
     */
    private val templateConfig = when (variant) {
        // template 1-3 code (out of the build): see LanguageSelectionActivity.cut.kt
        else -> lazy { AdManager.config.languageConfig }
    }


    /**
     * Each required view is checked first, and a missing one fails fast with an
     * IllegalArgumentException naming its id. Only after that are the click listener and the
     * enable rule attached.
     */
    final override fun bindViews(savedInstanceState: Bundle?) {
        when (variant) {
            // template 1-3 code (out of the build): see LanguageSelectionActivity.cut.kt
            else -> {
                // Validate required views
                if (findViewById<View>(R.id.recyclerViewLanguageList) == null) {
                    throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
                }
                if (findViewById<View>(R.id.buttonLanguageNext) == null) {
                    throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
                }
                if (findViewById<View>(R.id.nativeAdView) == null) {
                    throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
                }
                if (findViewById<View>(R.id.shimmer_container_native) == null) {
                    throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
                }
                findViewById<View>(R.id.buttonLanguageNext)!!.setOnClickListener(SwitchClickListener(this, 20))
                // distinctUntilChanged skips repeated values, so isEnabled is set only when the
                // selection goes from null to set or back; the collection ends with
                // lifecycleScope.
                uiStateFlow.map { it.selectedLanguage }
                    .distinctUntilChanged()
                    .onEach { findViewById<View>(R.id.buttonLanguageNext)!!.isEnabled = it != null }
                    .launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Every branch returns activity_language; the cast in each one still forces templateConfig and
     * checks its type.
     */
    final override fun getLayoutResId(): Int = when (variant) {
        0 -> {
            val config = templateConfig.value as NativeAdConfig

            R.layout.activity_language
        }
        1 -> {
            val config = templateConfig.value as NativeAdConfig

            R.layout.activity_language
        }
        2 -> {
            val config = templateConfig.value as NativeAdConfig

            R.layout.activity_language
        }
        else -> {
            val config = templateConfig.value as NativeAdConfig

            R.layout.activity_language
        }
    }


    /**
     * Every variant returns the same AdManager.config object.
     */
    final override fun createFactory(): Any = when (variant) {
        // template 1-3 code (out of the build): see LanguageSelectionActivity.cut.kt
        else -> AdManager.config
    }


    /**
     * All variants resolve the same recyclerViewLanguageList id.
     */
    fun getRecyclerView(): RecyclerView = when (variant) {
        0 -> requireView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
        1 -> requireView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
        2 -> requireView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
        else -> requireView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
    }

    /**
     * super.onCreate is not called here but in setupContent, which lets variant 3 run initAdConfig
     * before it; setupContent must therefore run exactly once per creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (variant) {
            3 -> {
                // Variant 3 sets the ad configuration up before super.onCreate when no splash did
                // in this process. The list setup below reads it.
                if (!AdManager.initialized) {
                    initAdConfig()
                }
                setupContent(savedInstanceState)
            }
            else -> setupContent(savedInstanceState)
        }
    }

    fun setupContent(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adContainer = when (variant) {
            0 -> findViewById<FrameLayout>(R.id.nativeAdView)
            1 -> findViewById<FrameLayout>(R.id.nativeAdView)
            2 -> findViewById<FrameLayout>(R.id.nativeAdView)
            else -> findViewById<FrameLayout>(R.id.nativeAdView)
        }
        // A purchase hides only the shimmer and leaves the ad container's visibility as it is. A
        // null presenter hides both views. Otherwise the view model gets both views before loadAd.
        if (adContainer != null) {
            val shimmerContainer = when (variant) {
                0 -> requireView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout?
                1 -> requireView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout?
                2 -> requireView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout?
                else -> requireView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout?
            }
            if (shimmerContainer != null) {
                if (BillingManager.getInstance().isPurchased) {
                    shimmerContainer.visibility = View.GONE
                } else {
                    val ad = nativeAdPresenter.value as OnboardingAdViewModel?
                    if (ad == null) {
                        adContainer.visibility = View.GONE
                        shimmerContainer.visibility = View.GONE
                    } else {
                        ad.setAdContainer(adContainer)
                        ad.setShimmerLayout(shimmerContainer)
                        ad.loadAd()
                    }
                }
            }
        }
        val recyclerView = getRecyclerView()
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The value -1 means no offset was passed. The offset comes from openNextScreen's
        // computeVerticalScrollOffset: with 240 the first item is placed 240 px above the top
        // edge, which brings back the earlier scroll.
        val offsetRecyclerView = intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1).takeIf {
            it != -1
        }
        offsetRecyclerView?.let {
            layoutManager.scrollToPositionWithOffset(0, -offsetRecyclerView)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        // The adapter reports back to this activity through its listener field.
        recyclerView.adapter = languageAdapter.value as LanguageScreenState
        (languageAdapter.value as LanguageScreenState).listener = this
        // Selection and list changes go to separate collectors, each running only when its own
        // part of the state changes.
        uiState.map { it.selectedLanguage }
            .distinctUntilChanged()
            .onEach(LanguageSelectionCollector(this))
            .launchIn(lifecycleScope)
        uiState.map { it.listLanguage }
            .distinctUntilChanged()
            .onEach(LanguageListCollector(this))
            .launchIn(lifecycleScope)
        uiState.update { current ->
            val deviceLanguage = Resources.getSystem().configuration.locales[0].language
            // With a French device the fr, en and hi entries go to the end as hi, en, fr;
            // otherwise the device language, if listed, moves to the third position.
            val languageState = when (variant) {
                // template 1-3 code (out of the build): see LanguageSelectionActivity.cut.kt
                else -> {
                    val fact = PrefsKeys
                    val json = fact.getString(LanguageList.flag)
                    // Removing whitespace lets a value such as " fr, en-US, hi, de " become
                    // "fr,en-US,hi,de", which passes the prefix check and splits into four codes.
                    val configured = json.replace("\\s".toRegex(), "")
                    val codes = ArrayList<String>()
                    // The configured codes are used only when they start with the required languages
                    val languageCodes =
                        if (configured.isEmpty() || !configured.startsWith("fr,en-US,hi")) {
                            // This is the fallback for an empty or non-matching remote value. It
                            // needs the ad configuration, which onCreate ensures.
                            AdManager.config.languageConfig.languages
                                .map { it.languageCode }
                        } else {
                            configured.split(",").map { it.trim() }
                        }
                    codes.addAll(languageCodes)
                    // The LanguageItem objects are built from the codes; the list is mutable so
                    // the else branch below can move one entry.
                    val languages = LanguageItems.build(
                        this@LanguageSelectionActivity,
                        codes,
                        LanguageItem::class
                    ).toMutableList()
                    // From [fr, en-US, hi, de, es] this gives [de, es, hi, en-US, fr]. Each !!
                    // throws NullPointerException if fr, en-US or hi is missing from the built
                    // list.
                    val ordered = if (deviceLanguage == "fr") {
                        val fr = languages.firstOrNull { it.languageCode == "fr" }!!
                        val en = languages.firstOrNull { it.languageCode == "en-US" }!!
                        val hi = languages.firstOrNull { it.languageCode == "hi" }!!
                        val priority = mutableListOf(hi, en, fr)
                        val remaining =
                            languages.filter { it.languageCode !in listOf("fr", "en-US", "hi") }
                        remaining + priority
                    } else {
                        // For device language de and list [fr, en-US, hi, de], removing de leaves
                        // [fr, en-US, hi] and inserting at index 2 gives [fr, en-US, de, hi]. An
                        // unlisted language leaves the order as it is. add(2) throws if fewer than
                        // two items remain after the removal.
                        if (deviceLanguage != "en-US") {
                            val deviceLang =
                                languages.firstOrNull { it.languageCode == deviceLanguage }
                            deviceLang?.let { item ->
                                languages.remove(item)
                                languages.add(2, item)
                            }
                        }
                        languages
                    }
                    // The default choice is the first item after ordering; ordered[0] throws on an
                    // empty list.
                    LanguageUiState(ordered.toList(), ordered[0])
                }
            }
            // A selection passed back through ARG_LFO_ITEM from an earlier openNextScreen takes
            // precedence over the default.
            val previousSelected =
                intent.getParcelableExtra<LanguageItem>("ARG_LFO_ITEM") ?: languageState.selectedLanguage
            current.copy(listLanguage = languageState.listLanguage, selectedLanguage = previousSelected)
        }
    }

    /**
     * The target class must be an activity, since it is launched with startActivity.
     */
    fun openNextScreen(cls: Class<*>) {
        val screen = cls
        val intent = Intent(this, screen)
        // The current intent's extras go first, so the selection and offset put below replace any
        // earlier ones they carry.
        intent.putExtras(getIntent())
        val lsd = uiState.value.selectedLanguage
        intent.putExtra("ARG_LFO_ITEM", lsd)
        // If getting the view or its offset throws, the extra is stored as null rather than the
        // navigation failing.
        kotlin.runCatching {
            getRecyclerView().computeVerticalScrollOffset()
        }.getOrNull().let {
            intent.putExtra("ARG_OFFSET_RECYCLER_VIEW", it)
        }
        startActivity(intent)
        // This activity finishes so that it does not stay on the back stack; the zero resources
        // then turn off the transition animation.
        finish()
        overridePendingTransition(ZERO, ZERO)
    }

    private companion object {
        /**
         * Used as the provider argument for the adapter and as both animation resources in
         * openNextScreen.
         */
        const val ZERO = 0
    }
}
