package galvito.android.modules.onboarding.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

/**
 * Looks up the back stack entry of the navigation graph that scopes
 * [androidx.hilt.navigation.fragment.hiltNavGraphViewModels].
 */
internal class HiltNavGraphBackStackEntry(private val fragment: Fragment, @IdRes private val navGraphId: Int
)
    : () -> NavBackStackEntry {
    /**
     * Throws IllegalArgumentException if navGraphId is not on the back stack, so call only while
     * that graph is active.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
