// Stand-in for the Intercom SDK's client (support chat service, not available here): opens nothing, logs each call.
package io.intercom.android.sdk

import android.app.Application
import android.util.Log
import io.intercom.android.sdk.identity.Registration

class Intercom private constructor() {

    enum class Visibility { VISIBLE, GONE }

    fun setLauncherVisibility(visibility: Visibility) {
        Log.i(TAG, "launcher $visibility")
    }

    /**
     * This only logs, where the SDK opens its messenger on the given space.
     */
    fun present(space: IntercomSpace) {
        Log.i(TAG, "present $space")
    }

    fun loginIdentifiedUser(registration: Registration) {
        Log.i(TAG, "login ${registration.email}")
    }

    fun logout() {
        Log.i(TAG, "logout")
    }

    companion object {
        const val TAG = "Intercom"
        private val client = Intercom()

        @JvmStatic
        fun initialize(application: Application, apiKey: String, appId: String) {
            Log.i(TAG, "initialize $appId")
        }

        @JvmStatic
        fun client(): Intercom = client
    }
}
