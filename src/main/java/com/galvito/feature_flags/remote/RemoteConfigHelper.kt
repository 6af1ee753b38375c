/*
 * Wraps Firebase Remote Config for one Firebase app. init builds the config, sets the fetch
 * interval and starts fetchAndActivate. When that fetch completes, whether or not it succeeded,
 * init emits Connected on connectionState. getConfig reads a typed value by key and returns the
 * default until init has run.
 */
package com.galvito.feature_flags.remote

import com.galvito.mobile_utils.service.ServiceState
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class RemoteConfigHelper @Inject constructor() {

    val connectionState = MutableStateFlow<ServiceState>(ServiceState.Disconnected)
    private var config: FirebaseRemoteConfig? = null

    fun init(firebaseApp: FirebaseApp, scope: CoroutineScope) {
        config = null
        config = Firebase.remoteConfig(firebaseApp)
        val configSettings = remoteConfigSettings {
            // 15 * 60 gives 900 seconds as the minimum time between network fetches.
            minimumFetchIntervalInSeconds = 15 * 60L
        }
        config?.setConfigSettingsAsync(configSettings)
        config?.fetchAndActivate()
            ?.addOnCompleteListener {
                // The Task listener is not a coroutine, so the suspending emit is launched in the
                // caller's scope.
                scope.launch {
                    connectionState.emit(ServiceState.Connected)
                }
            }
    }

    fun <T> getConfig(key: String, defaultValue: T): T {
        // The getter is chosen by the default's runtime type, so getConfig("k", 0L) uses getLong.
        // An Int default throws, and a null config falls through to defaultValue.
        return when (defaultValue) {
            is Long -> config?.getLong(key)
            is Double -> config?.getDouble(key)
            is String -> config?.getString(key)
            is Boolean -> config?.getBoolean(key)
            else -> throw IllegalArgumentException("This type cannot be fetched from remote config")
        }?.let {
            @Suppress("UNCHECKED_CAST")
            it as? T
        } ?: defaultValue
    }
}
