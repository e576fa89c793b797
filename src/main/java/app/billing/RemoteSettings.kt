package app.billing

import app.layout.Setting

/** Settings that PreferenceStore.saveToRemoteConfig keeps in the billing file, vsl_billing_remote_config. */
abstract class RemoteBoolSetting(key: String, @JvmField var value: Boolean) : Setting(key)

/**
 * value is a public mutable field, and the constructor's value is only its starting one.
 */
abstract class RemoteStringSetting(key: String, @JvmField var value: String) : Setting(key)
