package com.applovin.mediation;

/** Stand-in for AppLovin MAX (not served here). */
public interface MaxError {
    int getCode();

    String getMessage();
}
