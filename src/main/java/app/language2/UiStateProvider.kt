package app.language2

import app.firstopen.language.LanguageSelectionActivity
import app.list.LanguageScreenState
import app.helper.AdRevenueTracker
import app.variant.NativeLayoutMediation
import preload.PreloadOption

class UiStateProvider(
    val provider: LanguageSelectionActivity,
    val kind: Int,
) : () -> kotlin.Any? {
    /**
     * Kind 0 maps the activity's variant to a screen state, with any value above 2 giving state 3;
     * other kinds build an ad loader.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> when (provider.variant) {
                0 -> LanguageScreenState(0)
                1 -> LanguageScreenState(1)
                2 -> LanguageScreenState(2)
                else -> LanguageScreenState(3)
            }
            else -> {
                val options = provider.createViewBinding()
                // Without options no loader is built and null is returned.
                if (options == null) {
                    null
                } else {
                    val config = AdRevenueTracker.createAdConfig(options.adUnitId, options.keepAlive, options.type)
                    val price = options.price
                    // A layout mediation is added only when a price is set.
                    if (price != null) {
                        config.layoutMediations =
                            listOf(
                                NativeLayoutMediation(price),
                            )
                    }
                    val viewModel =
                        AdRevenueTracker
                            .createAdLoader(provider, provider, config)
                    viewModel.configurePreload(options.preloadKey, options.autoShow)
                    viewModel.preloadOption = PreloadOption(1, false, false)
                    viewModel
                }
            }
        }
    }
}
