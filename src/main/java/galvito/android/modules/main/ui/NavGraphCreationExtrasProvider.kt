/*
 * Returns the lazily resolved back stack entry's default creation extras, resolving the entry on
 * first use.
 */
package galvito.android.modules.main.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NavGraphCreationExtrasProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> CreationExtras {
    override fun invoke() =
        backStackEntry.value.defaultViewModelCreationExtras
}
