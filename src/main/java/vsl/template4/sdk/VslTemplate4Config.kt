/*
 * Holds the ad settings for the splash, language and onboarding screens and checks their shape in
 * init, so a malformed set fails when built rather than later. Each size check demands exactly
 * four entries; a failed require throws IllegalArgumentException with its message.
 */
package vsl.template4.sdk

import app.config2.AdUnitSet
import app.config2.NativeAdConfig
import app.config2.NativeAdLayoutConfig
import app.config2.OnboardingConfig
import app.config2.ScreenTypeArg
import app.config2.SystemConfig

data class VslTemplate4Config(
    val splashConfig: AdUnitSet,
    val languageConfig: NativeAdConfig,
    val onboardingConfig: OnboardingConfig,
    val systemConfig: SystemConfig = SystemConfig()
) {

    init {
        require(languageConfig.nativeAd1.nativeAdConfig.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1"
        }

        require(languageConfig.nativeAd2.nativeAdConfig.size == 4) {
            "[LanguageConfig] Please ensure to provide a total of 4 ad units for native 2"
        }

        // first throws NoSuchElementException, not IllegalArgumentException, when no entry is a
        // NativeAdLayoutConfig; only the first match is checked.
        onboardingConfig.listOnboarding.first { it is NativeAdLayoutConfig }.let {
            it as NativeAdLayoutConfig
            require(it.nativeAd.nativeAdConfig.size == 4) {
                "[OnboardingConfig] Please ensure to provide a total of 4 ad units for Onboarding 1"
            }
            require(it.layoutSegments.size == 4) {
                "[OnboardingConfig] Please ensure to provide a total of 4 layouts for layoutSegments param at Onboarding 1"
            }
        }

        run {
            // Only the first ScreenTypeArg entry is checked; with none present the elvis throws.
            val fullScreenAd = onboardingConfig.listOnboarding.firstOrNull { it is ScreenTypeArg }
                ?: throw IllegalArgumentException("[OnboardingConfig] Missing FullScreen Onboarding")
            if (fullScreenAd.fullScreenAd.nativeAdConfig.size != 4) {
                throw IllegalArgumentException("[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen")
            }
        }
    }
}
