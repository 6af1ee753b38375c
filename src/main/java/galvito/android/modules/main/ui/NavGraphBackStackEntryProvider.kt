/*
 * Finds navGraphId's back stack entry through the fragment's NavController. getBackStackEntry
 * throws IllegalArgumentException if that destination is not on the back stack.
 */
package galvito.android.modules.main.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
