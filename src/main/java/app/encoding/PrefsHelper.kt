/*
 * Reads and writes strings in the private "MyPref" shared preferences. Each call opens the store
 * again from the given Context, so the two static methods share no state of their own.
 */
package app.encoding

import android.content.Context
import android.content.SharedPreferences

/**
 * The vault's "MyPref" preferences, all stored as strings.
 */
class PrefsHelper {
    companion object {
        @JvmStatic
        fun getString(context: Context, key: String?): String? {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("MyPref",
                Context.MODE_PRIVATE
            )
            // A key that is absent yields "0" rather than null.
            return sharedPreferences.getString(key, "0")
        }

        @JvmStatic
        fun putString(context: Context, key: String?, value: String?) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString(key, value)
            // commit writes to disk synchronously on the calling thread before returning.
            editor.commit()
        }
    }
}
