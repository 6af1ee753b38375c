/*
 * Returns the lazily resolved back stack entry's ViewModelStore, so ViewModels share that entry's
 * lifetime.
 */
package galvito.android.modules.main.ui

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke() = backStackEntry.value.viewModelStore
}
