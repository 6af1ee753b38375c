/*
 * Sends analytics calls to several backends: setCurrentUser and trackEvent reach Segment, Firebase
 * and AppCenter, while trackScreen and clearCurrentUser reach only Segment. This singleton holds
 * one lazily created Firebase instance, which all of its calls share.
 */
package galvito.android.data.repositories.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.galvito.database.entities.user.UserEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsHelper @Inject constructor(private val segmentHelper: SegmentHelper) {

    /**
     * Firebase tracking library
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy { Firebase.analytics }


    /**
     * Sets the current user details for tracking
     */
    fun setCurrentUser(user: UserEntity) {
        segmentHelper.setSegmentIdentity(user)
        // Firebase and AppCenter key the user by email, while Segment identifies the user by
        // user.id.
        firebaseAnalytics.setUserId(user.email)
        firebaseAnalytics.setUserProperty("email",user.email)
        AppCenter.setUserId(user.email)

    }


    /**
     * Tracks an event with specific set of extras
     */
    fun trackEvent(event: String, params: Map<String, String>? = null) {
        // AppCenter
        Analytics.trackEvent(event,params)
        segmentHelper.trackEvent(event,params)
        // Firebase takes a Bundle, so each pair becomes a string extra; a null map logs the event
        // with an empty Bundle.
        val bundle = Bundle()
        if (params != null) {
            for (item in params) {
                bundle.putString(item.key,item.value)
            }
        }
        firebaseAnalytics.logEvent(event, bundle)
    }

    /**
     * Tracks a screen event
     */
    fun trackScreen(screen: String) {
        segmentHelper.trackScreen(screen)
    }

    /**
     * Clears current user details from tracking
     */
    fun clearCurrentUser() {
        // Only Segment is reset here; the Firebase and AppCenter user ids set in setCurrentUser
        // are not touched.
        segmentHelper.resetSegmentIdentity()
    }
}
