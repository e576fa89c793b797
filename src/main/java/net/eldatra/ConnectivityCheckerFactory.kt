/*
 * Turns a Context into a NetworkMonitor. It uses the application context's ConnectivityManager
 * only when that service exists and the ACCESS_NETWORK_STATE check returns 0. Otherwise it returns
 * NetworkMonitor.FALLBACK.
 */
package net.eldatra

import android.content.Context
import android.net.ConnectivityManager
import compat.PermissionChecker

internal class ConnectivityCheckerFactory : (Context) -> NetworkMonitor {
    override fun invoke(context: Context): NetworkMonitor {
        val appContext = context.applicationContext
        val connectivityManager =
            PermissionChecker.getSystemService(appContext, ConnectivityManager::class.java)
        var requestResult: NetworkMonitor = NetworkMonitor.FALLBACK
        if (
            connectivityManager != null &&
                PermissionChecker.checkSelfPermission(
                    appContext,
                    "android.permission.ACCESS_NETWORK_STATE",
                ) == 0
        ) {
            // If the constructor throws, the exception is swallowed and FALLBACK is returned.
            try {
                requestResult = AndroidNetworkMonitor(connectivityManager)
            } catch (_: Exception) {
            }
        }
        return requestResult
    }

    companion object {
        @JvmField
        val CONNECTIVITY_CHECKER = ConnectivityCheckerFactory()
    }
}
