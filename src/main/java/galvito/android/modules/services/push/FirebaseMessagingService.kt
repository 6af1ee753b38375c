/*
 * Forwards push tokens and messages to IntercomService: every new token is registered with it, and
 * messages it recognises as its own are handled there instead of by the base service.
 */
package galvito.android.modules.services.push

import com.galvito.support.intercom.IntercomService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This Service implementation keeps track of Firebase push messages and client refreshed tokens.
 */
@AndroidEntryPoint(com.google.firebase.messaging.FirebaseMessagingService::class)
class FirebaseMessagingService : Hilt_FirebaseMessagingService() {

    @Inject lateinit var intercomService: IntercomService

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        intercomService.registerPushToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (intercomService.isIntercomPush(data)) {
            intercomService.handleMessage(data)
        } else {
            // Any message that IntercomService does not claim falls back to the default
            // FirebaseMessagingService handling.
            super.onMessageReceived(remoteMessage)
        }
    }
}
