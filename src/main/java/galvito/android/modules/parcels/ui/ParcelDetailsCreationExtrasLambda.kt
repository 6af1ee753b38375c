/*
 * Returns the default view model creation extras of a back stack entry, which the Lazy resolves on
 * the first invoke and then reuses.
 */
package galvito.android.modules.parcels.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class ParcelDetailsCreationExtrasLambda(
  private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
    backStackEntryDelegate.value.defaultViewModelCreationExtras
}
