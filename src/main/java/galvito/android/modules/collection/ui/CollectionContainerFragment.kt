/*
 * Hosts the collection flow in a child NavHostFragment and picks a batch or a recipient flow from
 * the "mode" navigation argument. onViewCreated inflates nav_graph_collect, sets its start
 * destination and viewModelClass, and installs the graph and the toolbar. It then forwards any
 * recipient argument, starts collecting view state and listens for destination changes. The view
 * model is resolved lazily against the collect graph's back-stack entry, so nothing may read it
 * before viewModelClass is set. Each collected state carries a navigation event, which
 * handleNavigation sends to the child controller or, for the exit action, to the activity's main
 * controller.
 */
package galvito.android.modules.collection.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.galvito.core.mvi.SingleEvent
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentCollectionContainerBinding
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel
import galvito.android.modules.collection.recipient.mvi.CollectRecipientIntent
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel
import galvito.android.modules.collection.viewmodel.CollectViewModel
import galvito.android.modules.collection.viewmodel.CollectViewState
import galvito.android.modules.navigation.NavigationEffect
import galvito.android.modules.navigation.extension.navigate
import galvito.android.modules.navigation.utils.NavigationUtils
import galvito.android.modules.scan.model.ScanStepMode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class CollectionContainerFragment : Hilt_CollectionContainerFragment() {

  companion object {
    /**
     * Any other mode, including a missing one, takes the recipient branch in onViewCreated.
     */
    const val MODE_BATCH = "batch"
    const val MODE_RECIPIENT = "recipient"
  }

  private val controller by lazy { navigator }

  /**
   * This lookup runs on the child controller, so the collect graph must already be installed there
   * when it is first read, or getBackStackEntry throws IllegalArgumentException.
   */
  private val backStackEntry by lazy { controller.getBackStackEntry(R.id.nav_graph_collect) }

  // Scoped to the collect nav graph; the concrete class is picked in onViewCreated
  private val viewModel: CollectViewModel<*, *, *> by lazy {
    // viewModelClass is read on first access and the inner lazy is forced at once, so reading
    // viewModel before onViewCreated assigns the class fails the non-null assertion. The store is
    // the graph entry's, so the instance lives as long as that entry.
    createViewModelLazy(
      viewModelClass!!.kotlin,
      { backStackEntry.viewModelStore },
      factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    ).value as CollectViewModel<*, *, *>
  }

  private val binding by viewBinding(FragmentCollectionContainerBinding::bind)

  private val args by navArgs<CollectionContainerFragmentArgs>()

  private var destinationListener: NavController.OnDestinationChangedListener? = null

  /**
   * The child controller is looked up again on every read; only the lazy controller caches it.
   */
  private val navigator: NavController
    get() = (childFragmentManager.findFragmentById(R.id.nav_host_fragment_content_collect) as NavHostFragment)
      .findNavController()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_collection_container, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    root = binding.root
    navController = navigator
    val navGraph = navController?.navInflater?.inflate(R.navigation.nav_graph_collect)
    // Example: with no mode argument, mode is MODE_RECIPIENT, so the graph starts at ScanRecipient
    // and the view model class is CollectRecipientViewModel.
    val mode = args.mode ?: MODE_RECIPIENT
    viewModelClass = when (mode) {
      MODE_BATCH -> {
        navGraph?.setStartDestination(R.id.ScanBatch)
        CollectBatchViewModel::class.java
      }
      else -> {
        navGraph?.setStartDestination(R.id.ScanRecipient)
        CollectRecipientViewModel::class.java
      }
    }
    // The graph has to be set before processArguments and observeState, because both read
    // viewModel, which needs the graph's back-stack entry.
    navController?.graph = navGraph!!

    binding.toolbar.setupWithNavController(
      navController!!,
      AppBarConfiguration.Builder(navController?.graph!!)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()
    )

    // A recipient is dispatched only in the recipient flow; in batch mode the cast yields null and
    // the argument is ignored.
    processArguments()

    observeState()
    observeNavigation()
  }

  private fun observeState() {
    val viewStateFlow: Flow<*> = viewModel.viewStateFlow
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
      // Collection stops whenever the fragment drops below RESUMED, so navigation effects are only
      // acted on while it is resumed.
      owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewStateFlow.collectLatest { state ->
          handleNavigation((state as CollectViewState).navigation)
        }
      }
    }
  }

  private fun observeNavigation() {
    val listener = NavController.OnDestinationChangedListener { _, _, args ->
      val displayAppBar = args?.getBoolean("displayAppBar", false) ?: false
      binding.toolbar.isVisible = displayAppBar
    }
    destinationListener = listener
    navigator.addOnDestinationChangedListener(listener)
  }

  override fun onDestroyView() {
    // The listener is removed so it cannot write to the toolbar after the view is gone.
    destinationListener?.let { navigator.removeOnDestinationChangedListener(it) }
    destinationListener = null
    super.onDestroyView()
  }

  internal fun handleNavigation(event: SingleEvent<NavigationEffect>) {
    // Nothing happens unless the event still yields an effect that has not been handled.
    event.getNotHandledEventOrNull()?.also { effect ->
      try {
        when (effect) {
          is NavigationEffect.Action -> {
            when (effect.actionId) {
              // The exit action leaves the collect flow through the activity's frame_main
              // controller, not the child one; any other action id goes to navigate on this
              // fragment.
              NavigationUtils.DirectionExit.actionId -> {
                activity?.findNavController(R.id.frame_main)?.navigate(
                  CollectionContainerFragmentDirections.actionTenantCollectionToCollection()
                )
              }
              else -> navigate(effect.actionId, effect.bundle)
            }
          }
          is NavigationEffect.Direction -> {
            when (effect.direction.actionId) {
              NavigationUtils.DirectionExit.actionId -> {
                activity?.findNavController(R.id.frame_main)?.navigate(
                  CollectionContainerFragmentDirections.actionTenantCollectionToCollection()
                )
              }
              else -> navigate(effect.direction)
            }
          }
          // Up pops the child controller's back stack.
          NavigationEffect.Up -> navigator.navigateUp()
        }
      } catch (ex: IllegalArgumentException) {
        // An IllegalArgumentException, which NavController throws for an action that the current
        // destination does not know, is logged instead of crashing.
        Timber.e(ex, "Navigation error")
      }
    }
  }

  private fun processArguments() {
    // An empty recipient string is treated the same as a missing one.
    args.recipient?.takeIf { it.isNotEmpty() }
      ?.also { recipient ->
        (viewModel as? CollectRecipientViewModel)?.dispatch(
          CollectRecipientIntent.SetTenant(
            tenantId = recipient,
            stepMode = ScanStepMode.TENANT_MANUAL
          )
        )
      }
  }

}
