package com.elrino.firstopen.vsltemplate4.onboarding

import app.config2.NativeAdLayoutConfig
import app.onboarding.ViewModelFactoryLambda
import app.onboarding4.BaseOnboardingFragment

/** The first onboarding page, in the layout of its onboarding config. */
class VslTemplate4Onboarding1Fragment : BaseOnboardingFragment() {
    override val screenName = "VslTemplate4Onboarding1Fragment"

    /**
     * The layout comes from the config that case 21 returns; any other result type throws
     * ClassCastException here.
     */
    override fun getLayoutId() = (ViewModelFactoryLambda(this, 21)() as NativeAdLayoutConfig).layoutId
}
