/*
 * Holds fragment helpers: viewBinding wraps a binding factory in a delegate.
 * hiltNavGraphViewModels gives a lazy Hilt view model stored in the back-stack entry of a nav
 * graph, inside a NavHostFragment child.
 */
package galvito.android.modules.base

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * Returns an existing [ViewModel]-scoped with another [androidx.lifecycle.ViewModel] scoped to a
 * navigation graph present on the {@link NavController} back stack or a new one
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(
    @IdRes navGraphId: Int,
    @IdRes navFragmentId: Int
): Lazy<VM> {
    // Controller and entry resolve only on first view model access, so the child NavHostFragment
    // must exist by then, or the cast fails.
    val controller: Lazy<NavController> =
        lazy { (childFragmentManager.findFragmentById(navFragmentId) as NavHostFragment).findNavController() }
    val backStackEntry: Lazy<NavBackStackEntry> = lazy { controller.value.getBackStackEntry(navGraphId) }
    val storeProducer: () -> ViewModelStore = { backStackEntry.value.viewModelStore }
    // Store and factory share one entry, so the view model lives while that graph stays on the
    // back stack.
    return createViewModelLazy(
        viewModelClass = VM::class,
        storeProducer = storeProducer,
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry.value) }
    )
}
