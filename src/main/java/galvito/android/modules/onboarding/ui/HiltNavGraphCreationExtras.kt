package galvito.android.modules.onboarding.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

/**
 * Provides the default [CreationExtras] of the navigation graph's back stack entry.
 *
 * @see androidx.hilt.navigation.fragment.hiltNavGraphViewModels
 */
internal class HiltNavGraphCreationExtras(private val backStackEntryDelegate: Lazy<NavBackStackEntry>
)
    : () -> CreationExtras {
    /**
     * The entry's default extras back SavedStateHandle and arguments with the graph entry, not the
     * fragment.
     */
    override fun invoke(): CreationExtras = backStackEntryDelegate.value.defaultViewModelCreationExtras
}
