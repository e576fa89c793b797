package app.tracking;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's analytics holder: the FirebaseAnalytics that the first-open screens log their funnel events to. */
public final class AnalyticsHolder {
    /**
     * A mutable static that starts as null. Anything that reads it before it is assigned gets
     * null.
     */
    public static FirebaseAnalytics analytics;
}
