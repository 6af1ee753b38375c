/*
 * Base activity that gets the analytics instance in onCreate, swaps fragments into the layout id
 * held in container, and shows snackbar messages anchored on root. Add and replace calls build
 * their transaction through createTransaction and do nothing while container is null. Each
 * fragment is tagged with its class's canonical name, so showIfAlreadyAddedFragment can find it
 * later by class. popBackStackFragment pops entries until the count reaches minBackStackCount,
 * then finishes the activity. The handle methods show a string resource only when
 * getNotHandledEventOrNull returns one and root is set.
 */
package galvito.android.modules.base.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.firebase.analytics.FirebaseAnalytics

import galvito.android.R
import galvito.android.modules.base.SingleEvent
import galvito.android.utils.network.NetworkUtils
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.danger

import timber.log.Timber

abstract class BaseActivity: AppCompatActivity(), BaseView {

    /**
     * Set in onCreate; as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * The view that snackbars anchor to; while it is null, handleNotification and
     * handleErrorNotification show nothing.
     */
    var root: View? = null
        get() = field

    /**
     * Layout id that the fragment methods target; until a subclass sets it, add and replace calls
     * are skipped without any error.
     */
    var container: Int? = null

    protected val context: Context
    get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    protected fun isNetworkConnected(): Boolean {
        return NetworkUtils.isNetworkConnected(applicationContext)
    }

    protected fun hideKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        currentFocus?.let { currentFocus ->
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    open fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        container?.let {
            // Tagging by canonical class name is what lets showIfAlreadyAddedFragment look the
            // fragment up by its class; a local or anonymous class has no canonical name, so its
            // tag is null.
            val tag = fragment.javaClass.canonicalName
            createTransaction(addToBackStack, false, false).add(it, fragment, tag).commit()
        }
    }

    open fun replaceFragment(fragment: Fragment, addToBackStack: Boolean, withCustomAnimation: Boolean) {
        container?.let {
            val tag = fragment.javaClass.canonicalName
            createTransaction(addToBackStack, withCustomAnimation, false).replace(it, fragment, tag).commit()
        }
    }

    open fun addFragmentWithoutAnimation(fragment: Fragment, addToBackStack: Boolean) {
        container?.let {
            val tag = fragment.javaClass.canonicalName
            createTransaction(addToBackStack, false, true).add(it, fragment, tag).commit()
        }
    }

    open fun popBackStackFragment() {
        val backStackCount = supportFragmentManager.backStackEntryCount
        Timber.v("popBackStack backStackCount before pop :%s", backStackCount)
        // Example: with minBackStackCount 0 and one entry, that entry is popped; with zero
        // entries, the activity finishes.
        if (backStackCount > minBackStackCount()) {
            supportFragmentManager.popBackStack()
        } else {
            Timber.v("popBackStack terminating activity \$this")
            finish()
        }
    }

    open fun showIfAlreadyAddedFragment(fragmentClass: Class<out Fragment>): Boolean {
        val tag = fragmentClass.canonicalName
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            Timber.v("%s is already in FragmentManager, isAdded:%s showing it %s", tag, fragment.isAdded, fragment.hashCode())
            if (fragment.isAdded) {
                // commitAllowingStateLoss lets this run even after state is saved, but the show
                // may be lost if the activity is restored.
                supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss()
            } else {
                // A fragment that is found by its tag but is not added goes back in through
                // replaceFragment, which also pushes a back-stack entry.
                replaceFragment(fragment, true, false)
            }
        }
        return fragment != null
    }

    private fun createTransaction(addToBackStack: Boolean, withCustomAnimation: Boolean, withoutAnimation: Boolean)
            : FragmentTransaction {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // If both flags are true, the later zero animations win, because the second
        // setCustomAnimations call replaces the first.
        if (withCustomAnimation) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
        }
        if (withoutAnimation) {
            // Zero ids mean no animation for enter, exit, pop enter and pop exit.
            transaction.setCustomAnimations(0, 0, 0, 0);
        }
        if (addToBackStack) {
            // The entry is pushed without a name, so popBackStack removes entries in last-in
            // order.
            transaction.addToBackStack(null)
        }
        return transaction
    }

    protected fun handleNotification(notification: SingleEvent<Int>) {
        notification.getNotHandledEventOrNull()?.let { stringId ->
            root?.let { showMessage(stringId, it) }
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

    override fun onDestroy() {
        Timber.v("onDestroy activity")
        super.onDestroy()
    }

    // Back stack size at or below which popping finishes the activity instead
    open fun minBackStackCount(): Int {
        return 0
    }
}
