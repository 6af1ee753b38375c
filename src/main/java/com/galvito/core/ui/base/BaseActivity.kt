package com.galvito.core.ui.base

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.danger

/**
 * Base of the app's activities: keeps the view that messages anchor to and shows error snackbars.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

  /**
   * Anchor for messages shown without an explicit view; null until [setRoot] is called.
   */
  private var root: View? = null

  fun setRoot(view: View) {
    root = view
  }

  /**
   * Nothing is shown when no anchor is given and [setRoot] was never called.
   */
  open fun showErrorMessage(message: String, anchorView: View? = root) {
    anchorView?.let { SnackbarUtils.long_(it, message).danger().show() }
  }

  open fun showErrorMessage(@StringRes messageId: Int, anchorView: View? = root) {
    showErrorMessage(getString(messageId), anchorView)
  }
}
