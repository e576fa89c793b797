package com.applovin.mediation.nativeAds;

/** Stand-in for AppLovin MAX (not served here). */
public class MaxNativeAd {
}
