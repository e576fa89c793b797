package com.applovin.mediation;

/** Stand-in for AppLovin MAX (not served here). */
public interface MaxAd {
    double getRevenue();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();
}
