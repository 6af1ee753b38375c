package com.galvito.core.ui.base

import android.view.View
import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

object GetBindMethod {
  init {
    ensureMainThread()
  }

  private val methodSignature = View::class.java
  /**
   * ArrayMap is not thread-safe; the init check covers only the first use, not later calls.
   */
  private val methodMap = ArrayMap<Class<out ViewBinding>, Method>()

  // Looks up and caches the generated static bind(View) method of a binding class
  internal operator fun <T : ViewBinding> invoke(clazz: Class<T>): Method {
    return methodMap[clazz] ?: let {
      // Throws NoSuchMethodException when the class has no public bind(View).
      val method = clazz.getMethod("bind", methodSignature)
      methodMap[clazz] = method
      method
    }
  }
}
