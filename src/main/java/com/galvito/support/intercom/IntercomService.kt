/*
 * Singleton adapter from ISupportService onto the Intercom SDK, with added helpers for push tokens
 * and push messages. The calls that use Intercom.client() rely on the SDK that init sets up, and
 * init also hides the default launcher. identify logs in a registered user by email and name, and
 * clearIdentity logs out. Every method catches any Throwable and passes it to reportError instead
 * of propagating it, and isIntercomPush returns false on error.
 */
package com.galvito.support.intercom

import android.app.Application
import android.content.Context

import com.galvito.reporting.crash.reportError
import com.galvito.support.ISupportService

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntercomService @Inject constructor(private val context: Context) :
        ISupportService<Any, IntercomIdentifier> {

    private val intercomPushClient = IntercomPushClient()

    /**
     * The config argument is not used.
     */
    override fun init(config: Any?) {
        try {
            // The cast throws ClassCastException unless the injected Context is the Application
            // itself; the catch reports it like any SDK error.
            Intercom.initialize(
                    context as Application,
                    "YOUR_INTERCOM_API_KEY",
                    "YOUR_INTERCOM_APP_ID")

            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
        } catch (t: Throwable) {
            reportError(t)
        }
    }

    override fun identify(identifier: IntercomIdentifier) {
        try {
            val registration = Registration()
            registration.withEmail(identifier.email)
            registration.withUserAttributes(UserAttributes.Builder()
                    .withName(identifier.name)
                    .build())
            Intercom.client().loginIdentifiedUser(registration)

        } catch (t: Throwable) {
            reportError(t)
        }
    }

    fun registerPushToken(token: String) {
        try {
            intercomPushClient.sendTokenToIntercom(context as Application, token)
        } catch (t: Throwable) {
            reportError(t)
        }
    }

    /**
     * A push handler can call this first and pass the message to handleMessage only when it
     * returns true.
     */
    fun isIntercomPush(remoteMessage: Map<String, String>): Boolean {
        return try {
            intercomPushClient.isIntercomPush(remoteMessage)
        } catch (t: Throwable) {
            reportError(t)
            false
        }
    }

    fun handleMessage(remoteMessage: Map<String, String>) {
        try {
            intercomPushClient.handlePush(context as Application, remoteMessage)
        } catch (t: Throwable) {
            reportError(t)
        }
    }

    override fun clearIdentity() {
        try {
            Intercom.client().logout()
        } catch (t: Throwable) {
            reportError(t)
        }
    }
}
