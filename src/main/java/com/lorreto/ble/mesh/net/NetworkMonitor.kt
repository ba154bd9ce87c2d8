/*
 * Lets a caller receive ConnectivityManager callbacks for networks that offer internet capability,
 * and stop them again. The service is fetched through the application context, so no activity is
 * held.
 */
package com.lorreto.ble.mesh.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest

/**
 * Tells a callback when a network with internet access comes or goes.
 */
class NetworkMonitor(context: Context) {
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun registerNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        val request = NetworkRequest.Builder()
            .addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    fun unregisterNetworkCallback(callback: ConnectivityManager.NetworkCallback) {
        // Takes the same callback object that registerNetworkCallback was given.
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
