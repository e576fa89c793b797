package com.ss.gallerylock.vault.hidephoto;

import android.app.Application;

import app.flags.PrefsKeys;
import app.prefs.AdPreferences;
import vsl.template4.sdk.AdManager;

/** Sets up the ad preferences, the remote-config store and the first-open SDK before any screen starts. */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AdPreferences.instance = new AdPreferences(this);
        PrefsKeys.INSTANCE.application = this;
        AdManager.INSTANCE.initialize(this);
    }
}
