package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Adjust SDK (not served here): tracked events and revenue are kept in memory. */
public final class Adjust {
    /** What was tracked so far, for a test to read. */
    public static final List<AdjustEvent> events = new ArrayList<>();
    public static final List<AdjustAdRevenue> revenues = new ArrayList<>();
    public static boolean resumed;

    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        events.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
        revenues.add(revenue);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
