/*
 * Hosts a nested navigation graph for showing or creating a recipient, and turns a shared view
 * model's side effects into navigation and messages. When the view is created, it resolves the
 * child NavController and builds the destination listener. It then picks the graph's start
 * destination from the navigation argument, dispatches the setup intent and starts observing.
 * Error and success effects become messages on the root view, while navigation effects drive the
 * child controller. From onStart to onStop, the listener swaps the toolbar menu so that the edit
 * action appears only on the details screen.
 */
package galvito.android.modules.manageRecipients.ui.manageRecipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentManageRecipientContainerBinding
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientIntent
import galvito.android.modules.manageRecipients.mvi.manageRecipient.ManageRecipientSideEffect
import galvito.android.modules.manageRecipients.viewmodel.ManageRecipientViewModel
import galvito.android.modules.navigation.NavigationEffect
import timber.log.Timber

@AndroidEntryPoint(BaseNavigatorContainerFragment::class)
class ManageRecipientContainerFragment : Hilt_ManageRecipientContainerFragment() {

    /**
     * Resolved on first use, so it must not be read before the view holding the child
     * NavHostFragment has been inflated.
     */
    private val navHostController by lazy {
        val navHostFragment = childFragmentManager.findFragmentById(
            R.id.nav_host_fragment_manage_recipient
        ) as NavHostFragment
        navHostFragment.findNavController()
    }

    /**
     * getBackStackEntry throws IllegalArgumentException while the graph is not on the back stack,
     * so the view model, which is stored in this entry, can only be touched after setupNavGraph
     * has set the graph.
     */
    private val backStackEntry by lazy { navHostController.getBackStackEntry(R.id.nav_graph_manage_recipient) }

    // Scoped to the manage-recipient nav graph and created through Hilt
    private val viewModel: ManageRecipientViewModel by createViewModelLazy(
        ManageRecipientViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    private val binding: FragmentManageRecipientContainerBinding by viewBinding(
        FragmentManageRecipientContainerBinding::bind
    )

    private val args: ManageRecipientContainerFragmentArgs by navArgs()

    /**
     * Held in a field so the same instance can be added in onStart and removed in onStop.
     */
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentManageRecipientContainerBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root
        navController = (childFragmentManager
            .findFragmentById(R.id.nav_host_fragment_manage_recipient) as NavHostFragment)
            .findNavController()
        initNavigationListener()
        // Must run before observeState, because observing reads the view model, whose store only
        // exists once processArguments has set the graph.
        processArguments()
        observeState()
    }

    private fun observeState() {
        viewModel.observe(
            viewLifecycleOwner,
            state = { },
            sideEffect = { sideEffect ->
                when (sideEffect) {
                    is ManageRecipientSideEffect.Error -> {
                        showErrorMessage(sideEffect.messageId, binding.root)
                    }

                    is ManageRecipientSideEffect.Navigate -> {
                        handleNavigation(sideEffect.navigation)
                    }

                    is ManageRecipientSideEffect.Success -> {
                        showMessage(sideEffect.messageId, binding.root)
                    }
                }
            })
    }

    private fun initNavigationListener() {
        destinationListener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    // The menu is cleared before inflating, because the listener runs again on
                    // every onStart and the items would otherwise pile up.
                    R.id.RecipientDetails -> {
                        with(binding.toolbar) {
                            menu.clear()
                            inflateMenu(R.menu.menu_manage_resident)
                            // Returning true marks the click as consumed, and false leaves other
                            // items to default handling.
                            setOnMenuItemClickListener { menuItem ->
                                when (menuItem.itemId) {
                                    R.id.action_edit -> {
                                        viewModel.dispatch(ManageRecipientIntent.SelectEditRecipient)
                                        true
                                    }

                                    else -> false
                                }
                            }
                        }
                    }

                    else -> {
                        binding.toolbar.menu.clear()
                    }
                }
            }
    }

    private fun handleNavigation(effect: NavigationEffect) {
        try {
            when (effect) {
                is NavigationEffect.Action -> {
                    // navigate throws IllegalArgumentException when the action or destination is
                    // unknown from the current destination, for example after a quick second tap,
                    // so that case is logged below instead of crashing.
                    navController?.navigate(effect.actionId, effect.bundle)
                }

                is NavigationEffect.Direction -> {
                    navController?.navigate(effect.direction)
                }

                NavigationEffect.Up -> {
                    navController?.apply {
                       this.navigateUp()
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Navigation error")
        }
    }

    private fun processArguments() {
        // A null recipient means a new one is being created. With a recipient, the graph starts at
        // RecipientDetails; without one, it starts at RecipientTypeSelection and Setup(null) is
        // still dispatched.
        val recipient = args.recipient
        setupNavGraph(recipient != null)
        viewModel.dispatch(ManageRecipientIntent.Setup(recipient))
    }

    private fun setupNavGraph(processExistingRecipient: Boolean) {
        // Assigning this graph below makes the child controller start at the chosen destination.
        val graph = navController?.navInflater?.inflate(R.navigation.nav_graph_manage_recipient)
        graph?.setStartDestination(
            if (processExistingRecipient) R.id.RecipientDetails else R.id.RecipientTypeSelection
        )
        navController?.graph = graph!!
        // Navigating up from the start destination falls back to the main navigation
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                activity?.findNavController(R.id.frame_main)?.navigateUp()
                // The fallback always reports the up action as handled, whatever the outer
                // controller's navigateUp returns.
                true
            }
            .build()
        // Ties the toolbar title and up button to the child controller's destinations rather than
        // the activity's.
        binding.toolbar.setupWithNavController(navController!!, appBarConfiguration)
    }

    override fun onStart() {
        super.onStart()
        destinationListener?.let {
            // Adding the listener calls it right away for the current destination, so the toolbar
            // menu is correct again after every start.
            navController?.addOnDestinationChangedListener(it)
        }
    }

    override fun onStop() {
        // Pairs with onStart, so the listener is never registered twice and does not touch the
        // toolbar while the fragment is stopped.
        destinationListener?.let {
            navController?.removeOnDestinationChangedListener(it)
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Dropped here and rebuilt by initNavigationListener in the next onViewCreated.
        destinationListener = null
        super.onDestroy()
    }
}
