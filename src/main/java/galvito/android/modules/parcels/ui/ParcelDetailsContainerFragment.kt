/*
 * Hosts a nested parcel-details navigation graph and passes its results to a view model owned by
 * the screen that opened it. The details view model is scoped to the nested graph's back stack
 * entry in the child NavHostFragment, so the screens inside that graph can share it. Once the view
 * exists, the fragment dispatches a Setup intent built from its navigation args and then observes
 * side effects. Submit and update effects go to the parent view model, notifications and errors
 * are shown on the root view, and navigation effects drive the child nav controller.
 */
package galvito.android.modules.parcels.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentParcelDetailsContainerBinding
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.parcels.mvi.ParcelDetailsIntent
import galvito.android.modules.parcels.mvi.ParcelDetailsSideEffect
import galvito.android.modules.parcels.viewmodel.IParcelDetailsResultViewModel
import galvito.android.modules.parcels.viewmodel.ParcelDetailsViewModel
import kotlin.reflect.KClass
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ParcelDetailsContainerFragment : Hilt_ParcelDetailsContainerFragment() {

    /**
     * Lazy because the child NavHostFragment can only be found after the view is inflated; it is
     * first read when the view model is touched in onViewCreated.
     */
    private val controller by lazy { getNavigator() }

    private val backStackEntry by lazy {
        // getBackStackEntry throws IllegalArgumentException if the nested graph is not on the
        // child controller's back stack.
        controller.getBackStackEntry(R.id.nav_graph_parcel_details)
    }

    /**
     * Store and Hilt factory both come from the graph entry, so this view model outlives the
     * individual screens of the nested graph.
     */
    private val viewModel: ParcelDetailsViewModel by createViewModelLazy(
        viewModelClass = ParcelDetailsViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    // The result view model class and its nav graph come from the fragment arguments
    private val parentViewModel: IParcelDetailsResultViewModel by lazy {
        val navId = arguments?.getInt("nav_id")
        // Uses this fragment's own (outer) nav controller, not the child one; a missing nav_id
        // falls back to 0.
        val entry by lazy { findNavController().getBackStackEntry(navId ?: 0) }

        val clazz = arguments?.getSerializable("viewmodel") as Class<*>?
        val kClazz = clazz?.kotlin ?: Class.forName(arguments?.getString("viewmodel_name")!!).kotlin

        // Reading value creates the view model at once; the cast throws ClassCastException if the
        // class does not implement IParcelDetailsResultViewModel.
        createViewModelLazy(
            viewModelClass = kClazz as KClass<out ViewModel>,
            storeProducer = { entry.viewModelStore },
            factoryProducer = {
                HiltViewModelFactory(
                    requireActivity(),
                    entry
                )
            }
        ).value as IParcelDetailsResultViewModel
    }

    private val binding by viewBinding(FragmentParcelDetailsContainerBinding::bind)

    private val args: ParcelDetailsContainerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only inflates here; the viewBinding delegate binds to this root later.
        return FragmentParcelDetailsContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        // Must run after the view exists, because resolving viewModel needs the child nav host.
        processArguments()
        observeState()
    }

    private fun processArguments() {
        viewModel.dispatch(
            ParcelDetailsIntent.Setup(
                args.data.displayAppbar,
                args.data.mode,
                args.data.parcel
            )
        )
    }

    private fun observeState() {
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            state = { },
            sideEffect = { sideEffect ->
                when (sideEffect) {
                    is ParcelDetailsSideEffect.SubmitForm -> {
                        // The first submit is what triggers the reflective lookup of the parent
                        // view model.
                        parentViewModel.onParcelDetailsSubmit(sideEffect.parcel)
                    }

                    is ParcelDetailsSideEffect.ParcelUpdated -> {
                        parentViewModel.onParcelUpdated()
                    }

                    is ParcelDetailsSideEffect.Notification -> showMessage(sideEffect.message, binding.root)
                    is ParcelDetailsSideEffect.Navigate -> handleNavigation(sideEffect.navigation)
                    is ParcelDetailsSideEffect.Error -> showErrorMessage(sideEffect.messageId, binding.root)
                    else -> {}
                }
            }
        )
    }

    private fun handleNavigation(effect: NavigationEffect) {
        try {
            when (effect) {
                is NavigationEffect.Action -> getNavigator().navigate(
                    resId = effect.actionId,
                    args = effect.bundle,
                )

                is NavigationEffect.Direction -> getNavigator().navigate(effect.direction)
                NavigationEffect.Up -> {
                    val navigator = getNavigator()

                    if (navigator is NavController) {
                        // To track actions on the nav controller
                        NavigationController.navigateUp(navigator)
                    } else {
                        navigator.navigateUp()
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            // Unknown actions or destinations are logged instead of crashing the screen.
            Timber.e(e, "Navigation error")
        }
    }

    private fun getNavigator(): NavController {
        // Throws if the container holds no fragment or one that is not a NavHostFragment.
        return (childFragmentManager.findFragmentById(R.id.nav_host_fragment_parcel_details) as NavHostFragment).findNavController()
    }
}
