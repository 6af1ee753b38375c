/*
 * Supplies, when called, a Hilt ViewModel factory tied to a navigation graph's back stack entry.
 */
package galvito.android.modules.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

/**
 * Creates Hilt's [ViewModelProvider.Factory] for the navigation graph's back stack entry.
 *
 * @see androidx.hilt.navigation.fragment.hiltNavGraphViewModels
 */
internal class HiltNavGraphViewModelFactory(
    private val fragment: Fragment,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
)
    : () -> ViewModelProvider.Factory {
    /**
     * Resolves the lazy back stack entry only at this point. requireActivity throws if the
     * fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory = HiltViewModelFactory(fragment.requireActivity(), backStackEntryDelegate.value.defaultViewModelProviderFactory)
}
