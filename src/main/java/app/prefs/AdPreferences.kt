/*
 * Wraps one SharedPreferences handle, with a static slot for a shared instance. getInstance throws
 * IllegalStateException until that slot is assigned. The constructor used decides which
 * preferences file the handle reads.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.facebook.FacebookSdk
import com.ss.gallerylock.vault.hidephoto.MyApplication

class AdPreferences {

    companion object {
        /**
         * getInstance only reads this field, so whoever builds the shared AdPreferences must store
         * it here first.
         */
        @JvmField
        var instance: AdPreferences? = null

        @JvmStatic
        fun getInstance(): AdPreferences =
            instance ?: throw IllegalStateException("SharedPref not initialized!")
    }

    val prefs: SharedPreferences

    /**
     * Backed by the app-private "elrino_ad_pref" file.
     */
    constructor(application: MyApplication){
        prefs = application.applicationContext.getSharedPreferences("elrino_ad_pref", Context.MODE_PRIVATE)
    }

    // Reads the Facebook SDK's access token preferences
    constructor() {
        prefs = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
    }
}
