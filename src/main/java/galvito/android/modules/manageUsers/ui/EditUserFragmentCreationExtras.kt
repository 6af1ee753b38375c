/*
 * Supplies the default creation extras of a lazily resolved navigation back-stack entry, resolving
 * that entry only when invoked.
 */
package galvito.android.modules.manageUsers.ui

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class EditUserFragmentCreationExtras(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return backStackEntryDelegate.value.defaultViewModelCreationExtras
    }
}
