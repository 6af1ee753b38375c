/*
 * Base fragment that gets the analytics instance on attach, logs attach, detach and destroy, and
 * shows snackbar messages anchored on root. Subclasses set root. Each handle method pulls the
 * payload through getNotHandledEventOrNull and shows it as a plain or error snackbar. It does
 * nothing when there is no payload or root is null. The show methods match the ones in
 * BaseActivity, so fragments and activities report messages the same way.
 */
package galvito.android.modules.base.ui

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.firebase.analytics.FirebaseAnalytics

import galvito.android.modules.base.SingleEvent
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.danger

import timber.log.Timber

abstract class BaseFragment: Fragment, BaseView {

    /**
     * Set in onAttach; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mFirebaseAnalytics: FirebaseAnalytics

    val fragmentActivity: FragmentActivity?
    get() = this.getLifecycleActivity()

    val fragment: Fragment
        get() = this

    /**
     * Anchor for the handle methods; while it is null, their events are dropped without being
     * shown.
     */
    var root: View? = null
        get() = field

    protected var container: View? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onAttach(context: Context) {
        Timber.i("Attaching fragment ${javaClass.name}")
        // Assigned before super.onAttach, so subclasses that override onAttach and call super
        // first can use it right after.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        super.onAttach(context)
    }

    override fun onDetach() {
        Timber.i("Detaching fragment ${javaClass.name}")
        super.onDetach()
    }

    override fun onDestroy() {
        Timber.i("Destroying fragment ${javaClass.name}")
        super.onDestroy()
    }

    protected fun handleNotification(notification: SingleEvent<Int>) {
        notification.getNotHandledEventOrNull()?.let { stringId ->
            root?.let { showMessage(stringId, it) }
        }
    }

    /**
     * Shows the event text as given instead of looking up a string resource id.
     */
    protected fun handleNotificationString(notification: SingleEvent<String>) {
        notification.getNotHandledEventOrNull()?.let { message ->
            root?.let { showMessage(message, it) }
        }
    }

    protected fun handleErrorNotification(notification: SingleEvent<Int>) {
        notification.getNotHandledEventOrNull()?.let { stringId ->
            root?.let { showErrorMessage(stringId, it) }
        }
    }

    fun showMessage(message: String, view: View) {
        SnackbarUtils.long_(view, message).show()
    }

    fun showMessage(messageId: Int, view: View) {
        SnackbarUtils.long_(view, resources.getString(messageId)).show()
    }

    fun showErrorMessage(message: String, view: View) {
        SnackbarUtils.long_(view, message).danger().show()
    }

    fun showErrorMessage(messageId: Int, view: View) {
        SnackbarUtils.long_(view, resources.getString(messageId)).danger().show()
    }

}
