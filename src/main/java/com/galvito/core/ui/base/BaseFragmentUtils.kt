/*
 * Fragment helper that hides the soft keyboard using the window token of the fragment's view; the
 * view must be non-null.
 */
@file:JvmName("BaseFragmentKt")

package com.galvito.core.ui.base

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
  val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
  imm?.hideSoftInputFromWindow(view!!.windowToken, 0)
}
