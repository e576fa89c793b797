package com.bumptech.glide;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics holder: the FirebaseAnalytics that the first-open screens log their funnel events to. */
public final class c_2 {
    public static FirebaseAnalytics a;
}
