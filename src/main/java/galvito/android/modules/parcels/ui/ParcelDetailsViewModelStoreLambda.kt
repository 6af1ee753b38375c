/*
 * Returns the view model store of the lazily resolved back stack entry, so view models kept there
 * share that entry's lifetime.
 */
package galvito.android.modules.parcels.ui

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ParcelDetailsViewModelStoreLambda(
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
