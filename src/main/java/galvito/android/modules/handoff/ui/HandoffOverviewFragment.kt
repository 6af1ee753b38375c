/*
 * Shows the handoff overview list and turns user actions into HandoffIntent dispatches on a view
 * model shared across the handoff nav graph, while rendering comes back through that view model's
 * viewStateFlow. onViewCreated wires the toolbar, then builds the list, swipe handling and buttons
 * before it starts collecting state, so the adapter already exists when the first state arrives.
 * The adapter field is the shared link: the state collector submits lists to it and the tenant
 * swipe callback reads items from it. Swiping removes a parcel or a whole tenant and shows a
 * Snackbar whose undo action dispatches the matching restore intent.
 */
package galvito.android.modules.handoff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.EqualSpacingItemDecoration
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandoffOverviewBinding
import galvito.android.modules.handoff.mvi.HandoffIntent
import galvito.android.modules.handoff.mvi.HandoffViewState
import galvito.android.modules.handoff.ui.adapters.HandoffOverviewAdapter
import galvito.android.modules.handoff.ui.adapters.RecyclerItemTouchHelper
import galvito.android.modules.handoff.viewmodel.HandoffViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(BaseFragment::class)
class HandoffOverviewFragment : Hilt_HandoffOverviewFragment() {

    private val binding by viewBinding(FragmentHandoffOverviewBinding::bind)
    /**
     * Scoped to the nav graph rather than this fragment, so every destination in
     * R.id.nav_graph_handoff gets the same instance and the same state.
     */
    private val viewModel: HandoffViewModel by hiltNavGraphViewModels(R.id.nav_graph_handoff)

    /**
     * Stays null until setupRecyclerView runs, so safe calls on it do nothing before then.
     */
    private var adapter: HandoffOverviewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_handoff_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Builder(graph) treats the graph's start destination as top level,
        // setOpenableLayout(null) means no drawer is attached, and the fallback listener returns
        // false when navigateUp cannot go up.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.collapsingToolbarLayout.setupWithNavController(
            binding.toolbar, navController, appBarConfiguration
        )

        // Replaces the click listener that setupWithNavController installed, so the toolbar arrow
        // goes through the activity's back handling instead of navigateUp.
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        // Must run before observeState, since the collector submits lists to the adapter created
        // here.
        setupView()
        observeState()
    }

    private fun setupView() {
        setupRecyclerView()
        setupButtons()
    }

    private fun observeState() {
        val viewStateFlow = viewModel.viewStateFlow
        val owner = viewLifecycleOwner
        // Collects the view state only while the view is resumed
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and restarts from the latest
            // state when it resumes again.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewStateFlow.collectLatest {
                    binding.toolbar.setTitle(
                        if (it.isMultimailroomEnabled) R.string.handoff_overview_mm_label
                        else R.string.handoff_overview_label
                    )
                    // A null item list leaves whatever the adapter already shows.
                    it.overViewItems?.apply {
                        adapter?.submitList(this)
                    }
                    // The error message is shown only when the call returns a non-null event.
                    it.errorNotification.getNotHandledEventOrNull()?.apply {
                        showErrorMessage(this, binding.root)
                    }
                    setState(it)
                }
            }
        }
    }

    /**
     * While loading is true both buttons are disabled.
     */
    internal fun setState(state: HandoffViewState) {
        binding.buttonNotify.isEnabled = !state.loading
        binding.buttonActions.isEnabled = !state.loading

        // The actions button is shown only with two or more templates; with zero or one it is
        // hidden and the notify button gets a bottom margin of the medium dimension.
        if (state.notificationTemplates.size > 1) {
            binding.buttonActions.visibility = View.VISIBLE
        } else {
            binding.buttonActions.visibility = View.GONE
            binding.buttonNotify.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = resources.getDimensionPixelOffset(R.dimen.medium)
            }
        }
    }

    private fun setupRecyclerView() {
        val ctx = requireContext()

        // Parcel swipes inside a tenant item arrive through this child listener; a right swipe
        // does nothing, and the trailing lambda dispatches AddAdditionalDetails for the tapped
        // parcel id.
        adapter = HandoffOverviewAdapter(
            ctx,
            binding.recyclerViewNotify,
            object : RecyclerItemTouchHelper.RecyclerChildItemTouchListener {
                override fun onChildSwipedLeft(tenantId: String, parcelId: String, position: Int) {
                    // The parcel is removed first, then the snackbar offers undo.
                    viewModel.dispatch(
                        HandoffIntent.RemoveParcel(
                            tenantId = tenantId,
                            parcelId = parcelId
                        )
                    )
                    displayParcelRemovedSnackbar()
                }

                override fun onChildSwipedRight(
                    tenantId: String,
                    parcelId: String,
                    position: Int
                ) {
                }
            },
            { parcelId ->
                viewModel.dispatch(HandoffIntent.AddAdditionalDetails(parcelId))
            })
        binding.recyclerViewNotify.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewNotify.addItemDecoration(
            EqualSpacingItemDecoration(
                8
            )
        )
        adapter?.let {
            binding.recyclerViewNotify.adapter = it
        }

        // Drag directions 0 and swipe direction LEFT, so rows cannot be dragged and only a left
        // swipe reaches onSwiped at tenant level.
        ItemTouchHelper(
            RecyclerItemTouchHelper(
                0,
                ItemTouchHelper.LEFT,
                requireContext(),
                object : RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
                        Timber.i("Tenant item swiped direction: $direction position: $position")
                        if (direction == ItemTouchHelper.LEFT) {
                            // The tenant id is read from the adapter's currently submitted list at
                            // the swiped position.
                            val item = adapter?.currentList!![position]
                            viewModel.dispatch(HandoffIntent.RemoveTenant(item.tenantId))
                            displayTenantRemovedSnackbar()
                        }
                    }
                }
            )
        ).attachToRecyclerView(binding.recyclerViewNotify)
    }

    private fun setupButtons() {
        // Notify logs the parcels and Actions requests the action options, both only as intents to
        // the view model.
        binding.buttonNotify.setOnClickListener {
            viewModel.dispatch(HandoffIntent.LogParcels)
        }
        binding.buttonActions.setOnClickListener {
            viewModel.dispatch(HandoffIntent.RequestActions)
        }
    }

    private fun displayParcelRemovedSnackbar() {
        // RestoreParcel carries no id, so which parcel comes back is decided by the view model;
        // undo is available only while this long snackbar is visible.
        Snackbar
            .make(
                binding.root,
                resources.getString(R.string.handoff_overview_item_parcel_removed),
                Snackbar.LENGTH_LONG
            )
            .setAction(resources.getString(R.string.handoff_overview_item_undo)) {
                viewModel.dispatch(HandoffIntent.RestoreParcel)
            }
            .show()
    }

    private fun displayTenantRemovedSnackbar() {
        // Same pattern as the parcel snackbar, but undo dispatches RestoreTenant for the last
        // tenant swipe.
        Snackbar
            .make(
                binding.root,
                resources.getString(R.string.handoff_overview_item_tenant_removed),
                Snackbar.LENGTH_LONG
            )
            .setAction(resources.getString(R.string.handoff_overview_item_undo)) {
                viewModel.dispatch(HandoffIntent.RestoreTenant)
            }
            .show()
    }
}
