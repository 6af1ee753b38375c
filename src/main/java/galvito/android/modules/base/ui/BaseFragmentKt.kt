/*
 * Hides the soft keyboard using the host activity's input method service and the fragment's view
 * token; the view must exist.
 */
@file:JvmName("BaseFragmentKt")

package galvito.android.modules.base.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    val keyboard = this.getLifecycleActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE)
    (keyboard as? InputMethodManager)?.hideSoftInputFromWindow(view!!.windowToken,0)
}
