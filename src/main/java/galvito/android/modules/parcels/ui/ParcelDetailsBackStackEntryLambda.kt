/*
 * Each call asks the fragment's NavController for the back stack entry of the given nav graph id,
 * so that graph must be on the back stack when invoked.
 */
package galvito.android.modules.parcels.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class ParcelDetailsBackStackEntryLambda(
  private val fragment: Fragment,
  @IdRes private val navGraphId: Int,
) : () -> NavBackStackEntry {
  override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
