package galvito.android.modules.onboarding.ui

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

/**
 * Provides the [ViewModelStore] of the navigation graph's back stack entry.
 *
 * @see androidx.hilt.navigation.fragment.hiltNavGraphViewModels
 */
internal class HiltNavGraphViewModelStore(private val backStackEntryDelegate: Lazy<NavBackStackEntry>
)
    : () -> ViewModelStore {
    /**
     * Reading the lazy value resolves the back stack entry on first use, not at construction.
     */
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
