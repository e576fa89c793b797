package com.ss.gallerylock.vault.hidephoto;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads5.AdActivityLifecycleCallbacks;
import app.appopen.AppOpenManager;
import app.flags.PrefsKeys;
import app.prefs.AdPreferences;
import vsl.template4.sdk.AdManager;

/**
 * Sets up the ad preferences, the remote-config store and the first-open SDK before any screen
 * starts, the app-open ad shown on a return to the app, and Adjust's session tracking.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The preferences and PrefsKeys' application are set before AdManager.initialize and
        // before any activity starts.
        AdPreferences.instance = new AdPreferences(this);
        PrefsKeys.INSTANCE.application = this;
        AdManager.INSTANCE.initialize(this);
        AppOpenManager appOpen = AppOpenManager.getInstance();
        appOpen.application = this;
        appOpen.resumeAdUnitId = "ca-app-pub-0000000000000000/0000000033";
        appOpen.splashAdUnitId = "ca-app-pub-0000000000000000/0000000034";
        // Marked initialized only after the application and both unit ids are assigned.
        appOpen.initialized = true;
        // The same manager hears activity callbacks and, below, process start and stop.
        registerActivityLifecycleCallbacks(appOpen);
        registerActivityLifecycleCallbacks(new AdActivityLifecycleCallbacks(1)); // Adjust hears each pause and resume
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpen);
    }
}
