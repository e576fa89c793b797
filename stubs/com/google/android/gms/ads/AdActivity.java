package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): the SDK's full-screen ad screen, never started here. */
public class AdActivity extends android.app.Activity {
}
