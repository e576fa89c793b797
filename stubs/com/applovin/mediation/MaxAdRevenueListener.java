package com.applovin.mediation;

/** Stand-in for AppLovin MAX (not served here). */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
