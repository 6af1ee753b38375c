/*
 * Activity extensions that create a lazily bound view-binding delegate, either from a bind
 * function or from a binding class found by reflection, plus a main-thread check and a logger.
 */
package com.galvito.core.ui.base

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> AppCompatActivity.viewBinding(bind: (View) -> T) =
    ActivityViewBindingDelegate.from(bind)

inline fun <reified T : ViewBinding> AppCompatActivity.viewBinding() =
    ActivityViewBindingDelegate.from(T::class.java)


@Suppress("KotlinConstantConditions")
private const val debug: Boolean = false

fun ensureMainThread() {
  check(Looper.getMainLooper() == Looper.myLooper()) {
    "Expected to be called on the main thread but was " + Thread.currentThread().name
  }
}

internal fun log(message: () -> String) {
  // The message lambda is evaluated only when debug is true.
  if (debug) println(message())
}
