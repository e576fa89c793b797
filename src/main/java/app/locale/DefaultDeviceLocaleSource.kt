/*
 * Reports the device's language code and time-zone id, reading the JVM defaults again on every
 * property access.
 */
package app.locale

import java.util.Locale
import java.util.TimeZone

class DefaultDeviceLocaleSource : DeviceLocaleSource {
    override val language: String
        get() = Locale.getDefault().language
    override val timeZoneId: String
        get() = TimeZone.getDefault().id
}
