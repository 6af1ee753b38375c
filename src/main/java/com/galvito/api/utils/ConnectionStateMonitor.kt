/*
 * Between enable() and disable(), it listens for networks with internet capability. Each system
 * callback is posted to the main handler, and the posted block checks enabled again when it runs,
 * so events still queued after disable() are dropped. Both enable() and disable() return early
 * when already in the wanted state, so repeated calls are harmless.
 */
package com.galvito.api.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper

/**
 * Reports network gain and loss to [callbacks] on the main thread while enabled. A network that
 * drops and is replaced by another reports onNegative only when no connection is left.
 */
class ConnectionStateMonitor(
    private val context: Context,
    private val callbacks: OnNetworkAvailableCallbacks,
) : ConnectivityManager.NetworkCallback() {

    interface OnNetworkAvailableCallbacks {
        fun onPositive()
        fun onNegative()
    }

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private var enabled = false

    fun enable() {
        if (enabled) return
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, this)
        enabled = true
    }

    fun disable() {
        if (!enabled) return
        // Clearing the flag before unregistering makes any block that is already posted see false.
        // removeCallbacksAndMessages(null) then removes every pending post on this handler.
        enabled = false
        connectivityManager.unregisterNetworkCallback(this)
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun hasNetworkConnection(): Boolean = NetworkUtils.isNetworkConnected(context)

    override fun onAvailable(network: Network) {
        // This runs once for each network that becomes available. If Wi-Fi and mobile both come
        // up, onPositive is called twice.
        mainHandler.post { if (enabled) callbacks.onPositive() }
    }

    override fun onLost(network: Network) {
        // The connection check runs when the posted block runs, not when the loss was reported.
        mainHandler.post { if (enabled && !hasNetworkConnection()) callbacks.onNegative() }
    }

    override fun onUnavailable() {
        mainHandler.post { if (enabled) callbacks.onNegative() }
    }
}
