package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): no mediation network answered. */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }

    public String getResponseId() {
        return null;
    }
}
