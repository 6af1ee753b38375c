/*
 * Runs the audit flow as a nested navigation graph inside a container fragment, with a toolbar,
 * handling for ViewModel side effects and back handling. onViewCreated first inflates the audit
 * graph into the child NavHostFragment and binds the toolbar. It then registers a back callback
 * and starts collecting side effects. The ViewModel is stored on the audit graph's back stack
 * entry, so it can only be created once that graph is in place. Navigation effects move either
 * inside the child graph or, for the exit direction, to the manage screen on the activity's
 * frame_main controller.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentAuditContainerBinding
import galvito.android.modules.audit.mvi.AuditSideEffect
import galvito.android.modules.audit.viewmodel.AuditViewModel
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.utils.NavigationUtils
import timber.log.Timber

/**
 * Hilt generates Hilt_AuditContainerFragment from this annotation, and that generated class
 * extends the BaseFragment named here.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class AuditContainerFragment : Hilt_AuditContainerFragment() {

    // Cached for backstack and ViewModel creation
    private val controller by lazy { getNavigator() }

    // Shared lifecycle tied to the nav backstack -> survives across fragment recreations
    private val backStackEntry by lazy { controller.getBackStackEntry(R.id.nav_graph_audit) }

    // ViewModel init
    private val viewModel: AuditViewModel by createViewModelLazy(
        AuditViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    /**
     * The delegate gets the bind function, so it binds the view already returned by onCreateView
     * rather than inflating a second one.
     */
    private val binding by viewBinding(FragmentAuditContainerBinding::bind)

    /**
     * Keeps the exact listener instance so onDestroyView can remove it; otherwise each view
     * recreation would add another listener holding an old binding.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This binding is used only for its root view; all later access goes through the binding
        // delegate.
        val _binding = FragmentAuditContainerBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root = binding.root

        // Must run before observeState: reading viewModel resolves backStackEntry, and
        // getBackStackEntry throws IllegalArgumentException until the audit graph is on the
        // controller's back stack.
        setupNavGraph()

        addOnBackListener()
        observeState()

    }

    /**
     * Setups the linked nav graph and toolbar config and arguments
     */
    private fun setupNavGraph(){
        // Resolves the child NavHostFragment's controller directly instead of going through the
        // lazy controller.
        val navigator = getNavigator()
        navController?.graph = navigator.navInflater.inflate(R.navigation.nav_graph_audit)

        // Pass the scoped navController
        navController = navigator

        // Custom config
        val toolbarArgs = AppBarConfiguration.Builder( navController!!.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // Bind toolbar to nav graph
        binding.toolbar.setupWithNavController(navController!!, toolbarArgs)

        // Observe navigation once all above is ready
        observeNavigation()
    }

    /**
     * Observes the [AuditSideEffect]
     */
    private fun observeState() {
        // The first lambda does nothing; only the trailing lambda reacts, and it receives side
        // effects.
        viewModel.observe(viewLifecycleOwner, { }) { se ->
            when (se){
                is AuditSideEffect.Navigate -> {
                    handleNavigation(se.navigation)
                }
                is AuditSideEffect.Error -> showErrorMessage(se.messageId, binding.root)
                // Success needs no UI reaction here.
                AuditSideEffect.Success -> {}
            }
        }
    }

    /**
     *  Observes the current backstack destination
     */
    private fun observeNavigation(){
        // Missing arguments hide the toolbar: null args make the comparison false, and an absent
        // displayAppBar key makes getBoolean return false.
        val listener = NavController.OnDestinationChangedListener { _, _, args ->
            binding.toolbar.isVisible = args?.getBoolean("displayAppBar") == true
        }
        destinationListener = listener
        navController?.addOnDestinationChangedListener(listener)
    }

    override fun onDestroyView() {
        // Removes the same instance that observeNavigation added.
        destinationListener?.let { navController?.removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
    }

    /**
     * Handles [NavigationEffect] changes
     */
    private fun handleNavigation(effect: NavigationEffect) {
        // NavController.navigate throws IllegalArgumentException when the action or direction is
        // not reachable from the current destination; the error is logged instead of crashing.
        try {
            when (effect) {
                is NavigationEffect.Action -> {
                    getNavigator().navigate(effect.actionId, effect.bundle)
                }
                is NavigationEffect.Direction -> {
                    // The exit direction is matched by action id alone and leaves the nested graph
                    // through the activity-level controller.
                    if (effect.direction.actionId == NavigationUtils.DirectionExit.actionId) {
                        activity?.findNavController(R.id.frame_main)?.navigate(
                            AuditContainerFragmentDirections.actionAuditToManage()
                        )
                    } else {
                        getNavigator().navigate(effect.direction)
                    }
                }
                // Up triggers no navigation here.
                NavigationEffect.Up -> {}
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    /**
     * Hooks the back button using the Activity dispatcher, scoped to viewLifecycle
     */
    private fun addOnBackListener(){
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It stays enabled, so every back press reaches it.
        requireActivity()
            .onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when(getNavigator().currentDestination?.id) {
                        // Back on these three destinations leaves the whole audit flow for the
                        // manage screen; on any other destination the else branch runs and nothing
                        // happens.
                        R.id.ParcelScan, R.id.ParcelAuditSelection, R.id.ParcelDetails ->{
                            activity
                                ?.findNavController(R.id.frame_main)
                                ?.navigate(
                                    AuditContainerFragmentDirections.actionAuditToManage()
                                )
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    /**
     * The non-null cast throws if nav_host_fragment_audit is not in childFragmentManager, so
     * callers must run only after the view is inflated.
     */
    private fun getNavigator(): NavController {
        val navHostFrag = childFragmentManager
            .findFragmentById(R.id.nav_host_fragment_audit) as NavHostFragment
        return navHostFrag.findNavController()
    }
}
