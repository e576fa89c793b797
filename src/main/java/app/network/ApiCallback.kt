/*
 * A Retrofit callback that, on a 200 reply whose status is "1", writes "installed" under
 * "installCount" in MainActivity's "MyAppPrfs" preferences.
 */
package app.network

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ss.gallerylock.vault.hidephoto.MainActivity
import com.ss.gallerylock.vault.hidephoto.api.AppCount

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer to the install report sent by MainActivity (kind 19): a failure leaves "installCount"
 * empty, so the report is sent again on a later start.
 */
class ApiCallback(val wrapped: Any, val kind: Int) : Callback<AppCount> {
    /**
     * Network and conversion errors arrive here and are dropped without logging.
     */
    override fun onFailure(call: Call<AppCount>, th: Throwable) {
    }

    override fun onResponse(call: Call<AppCount>, response: Response<AppCount>) {
        val mainActivity: MainActivity = this.wrapped as MainActivity
        try {
            // A 200 with a null body, any other code, or a status other than "1" leaves the
            // preference untouched.
            if (response.code() == 200 && response.body() != null) {
                val appCount: AppCount = response.body() as AppCount
                val status: String = appCount.getStatus()
                if (status == "1") {
                    Log.d("Response", "App Install  : " + (response.body() as AppCount).getMessage())
                    mainActivity.sharedPreferences = mainActivity.getSharedPreferences("MyAppPrfs", 0)
                    mainActivity.prefsEditor = mainActivity.sharedPreferences.edit()
                    mainActivity.prefsEditor.putString("installCount", "installed")
                    // commit writes before it returns, unlike apply.
                    mainActivity.prefsEditor.commit()
                }
            }
        } catch (e: Exception) {
            // Exceptions from reading the body or writing the preferences are printed and sent to
            // Crashlytics; they are not thrown again.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
