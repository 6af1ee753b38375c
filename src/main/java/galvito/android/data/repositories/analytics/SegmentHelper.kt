/*
 * Wraps the Segment client for one Context: each method gets the client through
 * Analytics.with(context), then identifies the user, resets the identity, tracks an event or
 * records a screen.
 */
package galvito.android.data.repositories.analytics

import android.content.Context
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.galvito.database.entities.user.UserEntity

class SegmentHelper(private val context: Context) {

    companion object {
        const val SEGMENT_KEY = "YOUR_SEGMENT_WRITE_KEY"
    }

    fun setSegmentIdentity(user : UserEntity){
        val analytics = Analytics.with(context)
        analytics.identify(user.id,
            Traits().putFirstName(user.firstName)
                .putLastName(user.lastName)
                .putEmail(user.email)
                .putUsername(user.id)
                .putValue("param_development",user.developmentID),
            null)
        // The user's development id, as a string, becomes the group id, so identity and group are
        // set together.
        analytics.group(user.developmentID.toString())
    }

    fun resetSegmentIdentity(){
        Analytics.with(context).reset()
    }

    fun trackEvent(event : String, extras:Map<String,String>? = null) {
        val analytics = Analytics.with(context)
        // A null extras map leaves Properties empty, so track still sends the event.
        var properties = Properties()
        if (extras != null) {
            properties.putAll(extras)
        }
        analytics.track(event,properties)
    }

    fun trackScreen(screen : String) {
        Analytics.with(context).screen(screen)
    }
}
