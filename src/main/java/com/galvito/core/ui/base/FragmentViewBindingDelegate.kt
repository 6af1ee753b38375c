/*
 * The delegate caches one binding. From the fragment's onCreate to its onDestroy, it watches
 * viewLifecycleOwnerLiveData. For each view lifecycle owner emitted, it adds an observer that
 * clears the cache when that view is destroyed. The cache is filled lazily by getValue, so a
 * fragment that recreates its view gets a fresh binding.
 */
package com.galvito.core.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that binds the fragment's view on first access and drops the binding when
 * that view is destroyed, so the next view binds again.
 *
 * Usage:
 * ```
 * private val binding by viewBinding(FragmentMainBinding::bind)
 * ```
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
  FragmentViewBindingDelegate(this, viewBindingFactory)

class FragmentViewBindingDelegate<T : ViewBinding>(
  val fragment: Fragment,
  val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

  private var binding: T? = null

  init {
    fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
      // This is kept as a field so that onDestroy removes the same instance that observeForever
      // added.
      val viewLifecycleOwnerLiveDataObserver = Observer<LifecycleOwner?> {
        val viewLifecycleOwner = it ?: return@Observer
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
          override fun onDestroy(owner: LifecycleOwner) {
            binding = null
          }
        })
      }

      override fun onCreate(owner: LifecycleOwner) {
        // observeForever is not tied to a lifecycle, so the removeObserver in onDestroy is what
        // ends it.
        fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerLiveDataObserver)
      }

      override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerLiveDataObserver)
      }
    })
  }

  override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    binding?.let { return it }

    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    // INITIALIZED is the lowest state above DESTROYED, so this check fails only when the view
    // lifecycle is DESTROYED.
    check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
      "Should not attempt to get bindings when Fragment views are destroyed."
    }

    // requireView throws when the fragment has no view at this moment.
    return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
  }
}
