package galvito.android.modules.outbounds.ui.log

import android.content.Context
import android.view.View
import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.base.BaseActivity
import com.galvito.mobile_utils.ui.SnackbarUtils

/**
 * Base of activities that host a navigation flow and show the flow's notification events as
 * snackbars anchored to [root].
 */
abstract class AbstractNavigationActivity : BaseActivity() {

    /**
     * Anchor of the snackbars; notifications are dropped while it is null.
     */
    @set:JvmName("setAnchorRoot")
    var root: View? = null
        set(value) {
            field = value
            value?.let { setRoot(it) }
        }

    protected val context: Context
        get() = this

    protected fun handleNotification(notification: SingleEvent<Int>) {
        notification.getNotHandledEventOrNull()?.let { messageId ->
            root?.let { SnackbarUtils.long_(it, getString(messageId)).show() }
        }
    }

    protected fun handleErrorNotification(notification: SingleEvent<Int>) {
        notification.getNotHandledEventOrNull()?.let { messageId ->
            root?.let { showErrorMessage(messageId, it) }
        }
    }
}
