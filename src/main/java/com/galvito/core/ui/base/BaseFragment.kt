/*
 * Base class for the app's fragments that logs attach, detach and destroy through Timber and turns
 * SingleEvent notifications into long snackbars on the root view. Each handle method takes the
 * event's value, if any, and passes it to an open show overload that subclasses may override. Int
 * values are resolved as string resource ids. The error variants pass the snackbar through danger
 * before showing it. The trace field and setter serve New Relic's TraceFieldInterface.
 */
package com.galvito.core.ui.base

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.galvito.core.mvi.SingleEvent
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.tracing.Trace
import timber.log.Timber

abstract class BaseFragment : Fragment, BaseView, TraceFieldInterface {

  /**
   * Target view for notification snackbars; messages are dropped while it is null.
   */
  protected var root: View? = null
  var navController: NavController? = null

  var viewModelClass: Class<out ViewModel>? = null

  constructor() : super()
  constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

  override fun onAttach(context: Context) {
    Timber.i("Attaching fragment ${this.javaClass.name}")
    super.onAttach(context)
  }

  override fun onDetach() {
    Timber.i("Detaching fragment ${this.javaClass.name}")
    super.onDetach()
  }

  override fun onDestroy() {
    Timber.i("Destroying fragment ${this.javaClass.name}")
    // After this, every handle method shows nothing, because each one needs a non-null root.
    root = null
    navController = null
    super.onDestroy()
  }

  /**
   * Nothing is shown if the event yields null or root is null.
   */
  fun handleNotification(notification: SingleEvent<Int>) {
    notification.getNotHandledEventOrNull()?.let {
      root?.let { view -> showMessage(it, view) }
    }
  }

  fun handleNotificationString(notification: SingleEvent<String>) {
    notification.getNotHandledEventOrNull()?.let { message ->
      root?.let { view -> showMessage(message, view) }
    }
  }

  fun handleErrorNotification(notification: SingleEvent<Int>) {
    notification.getNotHandledEventOrNull()?.let { messageId ->
      root?.let { view -> showErrorMessage(messageId, view) }
    }
  }

  open fun showMessage(message: String, view: View) {
    // use this in child
    SnackbarUtils.long(view, message).show()
  }

  open fun showMessage(messageId: Int, view: View) {
    // use this in child
    SnackbarUtils.long(view, resources.getString(messageId)).show()
  }

  open fun showErrorMessage(message: String, view: View) {
    // use this in child
    danger(SnackbarUtils.long(view, message)).show()
  }

  open fun showErrorMessage(messageId: Int, view: View) {
    // use this in child
    danger(SnackbarUtils.long(view, resources.getString(messageId))).show()
  }

  companion object {
    const val ARG_SHOW_APPBAR: String = "displayAppBar"
  }

  /**
   * Trace field and setter required by the New Relic TraceFieldInterface.
   */
  @JvmField
  var _nr_trace: Trace? = null
  /**
   * Only stores the trace; any exception from the assignment is swallowed.
   */
  override fun _nr_setTrace(trace: Trace) {
    try {
      this._nr_trace = trace
    } catch (ignore: Exception) {
    }
  }

  override fun onStart() {
    super.onStart()
  }

  override fun onStop() {
    super.onStop()
  }
}
