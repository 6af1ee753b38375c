/*
 * Read-only property delegate that binds an activity's content view on the first read and returns
 * the cached binding after that. The factory takes either a bind function or a binding class. For
 * a class, GetBindMethod looks up and caches the static bind(View) method.
 */
package com.galvito.core.ui.base

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that binds the activity's content view on first access.
 *
 * Usage:
 *```
 * class MyActivity : Activity() {
 *   private val binding: ActivityMainBinding by viewBinding()
 * }
 * ```
 */
class ActivityViewBindingDelegate<out T : ViewBinding>
private constructor(viewBindingBind: ((View) -> T)?, viewBindingClazz: Class<T>?) :
    ReadOnlyProperty<Activity, T> {
  /**
   * Null until the first getValue, then reused for every later read.
   */
  private var binding: T? = null

  init {
    ensureMainThread()
    // At least one source is required; if both are given, the function is used.
    require(viewBindingBind != null || viewBindingClazz != null) {
      "Both viewBindingBind and viewBindingClazz are null. Please provide at least one."
    }
  }

  @Suppress("UNCHECKED_CAST")
  private val bind = viewBindingBind ?: { view -> GetBindMethod(viewBindingClazz!!).invoke(null, view) as T }

  override operator fun getValue(thisRef: Activity, property: KProperty<*>): T = binding ?: run {
      val bind = bind
      // Binds the first child of the content frame, so the property must be read after
      // setContentView.
      val childAt = (thisRef.findViewById<ViewGroup>(android.R.id.content))!!.getChildAt(0)
      bind(childAt).also { this@ActivityViewBindingDelegate.binding = it }
  }

  companion object Factory {
    fun <T : ViewBinding> from(viewBindingBind: (View) -> T) = ActivityViewBindingDelegate(
        viewBindingBind,
      null
    )

    fun <T : ViewBinding> from(viewBindingClazz: Class<T>) =
        ActivityViewBindingDelegate(null, viewBindingClazz)
  }
}
