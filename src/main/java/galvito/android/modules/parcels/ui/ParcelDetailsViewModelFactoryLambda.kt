/*
 * Builds the factory for view models scoped to the lazily resolved back stack entry. It wraps that
 * entry's default factory in a HiltViewModelFactory tied to the fragment's activity, which
 * requireActivity needs attached when invoked.
 */
package galvito.android.modules.parcels.ui

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ParcelDetailsViewModelFactoryLambda(
  private val fragment: Fragment,
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val activity = fragment.requireActivity()
    val owner = backStackEntryDelegate.value
    return HiltViewModelFactory(activity, owner.defaultViewModelProviderFactory)
  }
}
