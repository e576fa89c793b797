/*
 * Reads typed settings from SharedPreferences and copies Firebase Remote Config values into them.
 * Local settings use the file named by the subclass's getPreferencesName. Remote billing settings
 * use the fixed file vsl_billing_remote_config. Readers fall back to the setting's own value when
 * a key is missing, and string readers also fall back when the stored value is blank. The two save
 * methods skip any key whose remote string is empty, then write the typed remote value and finish
 * with apply.
 */
package app.layout

import app.billing.RemoteBoolSetting
import app.billing.RemoteStringSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import com.ss.gallerylock.vault.hidephoto.MyApplication

abstract class PreferenceStore {
    /**
     * Must be assigned before any read or save. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: MyApplication
    private val valueCache = LruCache<Setting, Any>(Int.MAX_VALUE)

    open fun StringSetting.readString(): String {
        val result = getPreferences().getString(key, value)
        // A blank stored string counts as unset. A saved "  " returns the setting's default, just
        // as a missing key does.
        return if (result.isNullOrBlank()) value else result
    }

    open fun RemoteStringSetting.readRemoteConfigString(): String {
        val preferences = application.getSharedPreferences(
            "vsl_billing_remote_config",
            Context.MODE_PRIVATE
        )
        val result = preferences.getString(key, value)
        // Same blank-to-default rule as readString, but reads the remote billing file instead of
        // getPreferences().
        return if (result.isNullOrBlank()) value else result
    }

    /**
     * Unlike the string readers, a stored false is returned as it is. Only a missing key yields
     * the default.
     */
    open fun BoolSetting.readBoolean(): Boolean =
        getPreferences().getBoolean(key, value)

    fun isEnabled(setting: BoolSetting): Boolean = setting.readBoolean()

    fun getString(setting: StringSetting): String = setting.readString()

    fun getString(setting: RemoteStringSetting): String = setting.readRemoteConfigString()

    /**
     * Reads the billing file directly rather than through an overridable extension, so subclasses
     * cannot change how this lookup behaves.
     */
    fun isEnabled(setting: RemoteBoolSetting): Boolean =
        application.getSharedPreferences("vsl_billing_remote_config", Context.MODE_PRIVATE).getBoolean(setting.key, setting.value)

    open fun getPreferences(): SharedPreferences {
        return application.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)
    }

    abstract fun getPreferencesName(): String

    open fun saveToPreferences(remoteConfig: RemoteConfig, keyType: Setting) {
        val key = keyType.key

        // The presence check reads every key as a string, whatever the setting's type. An empty
        // result returns early, so nothing is written and the stored value stays.
        val result = runCatching {
            val responseString = remoteConfig.getString(key)
            val isSuccess = responseString.isNotEmpty()
            return@runCatching isSuccess
        }

        // A failed lookup does not skip the update; defaults are stored instead
        val hasValidResponse = result.getOrDefault(true)
        if (hasValidResponse != true) {
            return
        }

        val editor = getPreferences().edit()

        // Each typed getter returns the setting's default if the Remote Config call throws.
        // Otherwise it stores whatever the call returns.
        fun getErrorResponseBool(defaultValue: Boolean): Boolean {
            val result = runCatching {
                return@runCatching remoteConfig.getBoolean(key)
            }
            return result.getOrElse { defaultValue }
        }

        fun getErrorResponseString(defaultValue: String): String {
            val result = runCatching {
                return@runCatching remoteConfig.getString(key)
            }
            return result.getOrElse { defaultValue }
        }

        fun getErrorResponseLong(defaultValue: Long): Long {
            val result = runCatching {
                return@runCatching remoteConfig.getLong(key)
            }
            return result.getOrElse { defaultValue }
        }

        // Only these four Setting kinds are written. Any other kind reaches apply with an empty
        // editor and stores nothing. A LayoutSetting is stored as a string and falls back to its
        // value's label.
        when (keyType) {
            is BoolSetting -> {
                val value = getErrorResponseBool(keyType.value)
                editor.putBoolean(key, value)
            }

            is StringSetting -> {
                val value = getErrorResponseString(keyType.value)
                editor.putString(key, value)
            }

            is LongSetting -> {
                val value = getErrorResponseLong(keyType.value)
                editor.putLong(key, value)
            }

            is LayoutSetting -> {
                val value = getErrorResponseString(keyType.value.label)
                editor.putString(key, value)
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // reads that follow in this process see the new value.
        editor.apply()
    }

    /**
     * Mirrors saveToPreferences for the billing file. It handles only RemoteBoolSetting and
     * RemoteStringSetting, so other kinds write nothing after the empty-string check.
     */
    open fun saveToRemoteConfig(remoteConfig: RemoteConfig, keyType: Setting) {
        val key = keyType.key

        val result = runCatching {
            val response = remoteConfig.getString(key)
            val isSuccess = response.isNotEmpty()
            return@runCatching isSuccess
        }

        // A failed lookup does not skip the update; defaults are stored instead
        val hasValidResponse = result.getOrDefault(true)
        if (hasValidResponse != true) {
            return
        }

        val preferences = application.getSharedPreferences(
            "vsl_billing_remote_config",
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()

        fun getErrorResponseBool(defaultValue: Boolean): Boolean {
            val result = runCatching {
                return@runCatching remoteConfig.getBoolean(key)
            }
            return result.getOrElse { defaultValue }
        }

        fun getErrorResponseString(defaultValue: String): String {
            val result = runCatching {
                return@runCatching remoteConfig.getString(key)
            }
            return result.getOrElse { defaultValue }
        }

        when (keyType) {
            is RemoteBoolSetting -> {
                val value = getErrorResponseBool(keyType.value)
                editor.putBoolean(key, value)
            }

            is RemoteStringSetting -> {
                val value = getErrorResponseString(keyType.value)
                editor.putString(key, value)
            }
        }

        editor.apply()
    }
}
