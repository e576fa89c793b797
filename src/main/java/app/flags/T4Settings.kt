/*
 * Key-and-default singletons for the template-4 settings. Each BoolSetting, StringSetting and
 * LayoutSetting object passes its key to the constructor and sets its default in an init block.
 * The two billing settings take both key and default as constructor arguments. PrefsKeys reads
 * some of them directly: SplashNativeKey in isAdEnabled, Show303Onb3Native in
 * isFullScreenAllPriceEnabled, and LayoutNativeAdsSplash as the default argument of layoutType.
 */
package app.flags

import app.billing.RemoteBoolSetting
import app.billing.RemoteStringSetting
import app.layout.BoolSetting
import app.layout.Layout
import app.layout.LayoutSetting
import app.layout.StringSetting

// Template-4 settings with no class in app/flags: remote key and default.

object NewSplashFlowKey : BoolSetting("new_splash_flow") { init { value = true } }
object OldUserAppOpenKey : BoolSetting("show_app_open_old_user") { init { value = false } }
object AppOpenSplashKey : BoolSetting("show_app_open_splash") { init { value = true } }
object KeepSystemLanguageKey : BoolSetting("keep_system_language") { init { value = false } }
object SplashHighKey : BoolSetting("show_106_spl_o_native_high") { init { value = true } }
object SplashHigh1Key : BoolSetting("show_106_spl_o_native_high1") { init { value = true } }
/**
 * PrefsKeys.isAdEnabled checks this flag on its own, with no EnableAllAds condition.
 */
object SplashNativeKey : BoolSetting("show_106_spl_o_native") { init { value = true } }
/**
 * PrefsKeys.isFullScreenAllPriceEnabled passes this object itself, not a .flag member. Unlike the
 * high-floor checks beside it there, it does not also require EnableAllAds.
 */
object Show303Onb3Native : BoolSetting("show_303_onb3_n_native") { init { value = true } }
object ShowAdOnboardingFull1Flag : BoolSetting("show_ad_onboarding_full_1") { init { value = false } }
object ShowAdOnboardingFull2Floor1Flag : BoolSetting("show_ad_onboarding_full_2floor_1") { init { value = false } }
object ShowAdOnboardingFull3Flag : BoolSetting("show_ad_onboarding_full_3") { init { value = false } }
object ObFullScreenSingleFlag : BoolSetting("ob_full_screen_single") { init { value = false } }
object ReuseFlagKeys : BoolSetting("reuse_native_full_screen") { init { value = false } }
object NeedShowWebNotification : BoolSetting("need_show_web_notification") { init { value = false } }
object NextButtonFirstState : BoolSetting("next_button_first_state") { init { value = false } }
/**
 * The four preload keys all default to true.
 */
object PRELOAD_KEY_NATIVE_LFO_2FLOOR : BoolSetting("preload_key_native_lfo_2floor") { init { value = true } }
object PRELOAD_KEY_NATIVE_OB1_2FLOOR : BoolSetting("preload_key_native_ob1_2floor") { init { value = true } }
object PRELOAD_KEY_INTER_OB_FULL_SCR_2FLOOR : BoolSetting("preload_key_inter_ob_full_scr_2floor") { init { value = true } }
object PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR : BoolSetting("preload_key_native_ob_full_scr_2floor") { init { value = true } }
object SplashInterHigh2AdId : StringSetting("splash_inter_high_o_id") { init { value = "" } }
/**
 * PrefsKeys.layoutType returns LAYOUT_1 when the label stored under this key is missing or matches
 * no Layout label.
 */
object LayoutNativeAdsSplash : LayoutSetting("layout_native_ads_splash") { init { value = Layout.LAYOUT_1 } }

// Billing remote settings, copied into vsl_billing_remote_config at the splash.
/** Where the first open shows the paywall: "splash_inter", "inter_lfo", "after_inter_old" or none. */
object PaywallPlacementKey : RemoteStringSetting("paywall_placement", "")
/**
 * Unlike the objects above, this uses the app.billing base classes and takes its default, true, as
 * a constructor argument.
 */
object PaywallEnabledKey : RemoteBoolSetting("paywall_enabled", true)
