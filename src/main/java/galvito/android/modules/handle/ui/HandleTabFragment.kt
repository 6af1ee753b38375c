/*
 * Runs the handle tab: two statistic counters, a list of handled parcels, a search view over those
 * parcels and a trial banner. onViewCreated calls setupView before observeState because the
 * collectors push data into controller and searchController, which setupView creates; a submission
 * made while either is null is silently dropped by the safe call. Picking a parcel row or a search
 * result leads to startDropoff, which checks camera permission and then navigates. The back
 * callback is enabled only while the search view is showing, so at other times back presses reach
 * the other handlers.
 */
package galvito.android.modules.handle.ui

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.image.CameraUtils
import com.galvito.mobile_utils.ui.EqualSpacingItemDecoration
import com.galvito.mobile_utils.ui.dpToPx
import com.galvito.mvi.extension.observe
import com.google.android.material.search.SearchView
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHandleBinding
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.handle.mvi.tab.HandleTabIntent
import galvito.android.modules.handle.ui.controllers.HandledStatisticsController
import galvito.android.modules.handle.viewmodel.HandleTabViewModel
import galvito.android.modules.main.ui.adapters.GenericSearchController
import galvito.android.modules.main.viewmodel.MainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class HandleTabFragment : Hilt_HandleTabFragment() {
    private val viewModel: HandleTabViewModel by viewModels()
    /**
     * Scoped to the nav_graph_main graph, so it is shared with other destinations in that graph,
     * while viewModel belongs to this fragment alone.
     */
    private val mainViewModel by hiltNavGraphViewModels<MainViewModel>(galvito.android.R.id.nav_graph_main)
    private val binding by viewBinding(FragmentHandleBinding::bind)

    /**
     * Both controllers are created in setupView and set to null in onDestroy.
     */
    internal var searchController: GenericSearchController? = null
    internal var controller: HandledStatisticsController? = null

    private var backCallback: OnBackPressedCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeState()
    }

    override fun onDestroy() {
        searchController = null
        controller = null
        // The callback was also registered against viewLifecycleOwner, so the dispatcher drops it
        // when the view is destroyed; removing it here also covers the case where the view
        // outlives nothing.
        backCallback?.remove()
        backCallback = null
        super.onDestroy()
    }

    private fun observeState() {
        mainViewModel.observe(viewLifecycleOwner, {
            // The message is refreshed on every state, but the banner is only shown when
            // getNotHandledEventOrNull returns non-null; nothing here hides it again, so it stays
            // until the left button dismisses it.
            binding.banner.setMessage(getString(R.string.billing_trial_ending, it.daysLeftInTrial.toString()))
            if (it.trialEnding?.getNotHandledEventOrNull() != null) {
                binding.banner.show()
            }
        })

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Collection is cancelled when the view drops below STARTED and restarts on
                // return, and collectLatest abandons an unfinished block when a newer value
                // arrives.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.stats.collectLatest {
                        binding.statHandled.statistic = it.beingHandled.toString()
                        binding.statParcelsDropped.statistic = it.droppedOffToday.toString()
                    }
                }
            }
        }

        // The app bar, the heading and the handled list all share one visibility, driven by
        // dropoffEnabled.
        viewModel.observe(viewLifecycleOwner, { state ->
            binding.appbar.visibility = if (state.dropoffEnabled) View.VISIBLE else View.GONE
            binding.textViewHandledParcels.visibility = if (state.dropoffEnabled) View.VISIBLE else View.GONE
            binding.recyclerViewHandledParcels.visibility = if (state.dropoffEnabled) View.VISIBLE else View.GONE
        }, { })

        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.handledStats.collectLatest {
                        controller?.submitData(it)
                    }
                }
            }
        }

        // Observe data when searching in handled parcels
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.filteredHandledStats.collectLatest {
                        searchController?.submitData(it)
                    }
                }
            }
        }
    }

    private fun setupView() {
        setupBanner()
        setupSearch()
        setupHandledParcels()
        setupRefreshLayout()
    }

    private fun setupSearch() {
        searchController = GenericSearchController(requireContext()) {
            // The search view and keyboard are closed before navigation starts.
            binding.searchViewHandled.hide()
            hideKeyboard()
            // An id of "-1" starts a dropoff without a location, excluding dropoff locations
            if (it.id != "-1") {
                startDropoff(it.id, false)
            } else {
                startDropoff(null, true)
            }
        }

        binding.recyclerViewSearch.apply {
            layoutManager = LinearLayoutManager(this@HandleTabFragment.context)
            addItemDecoration(EqualSpacingItemDecoration(8))
            adapter = searchController?.adapter
        }

        // The query is trimmed and lowercased, so "  ABC " becomes "abc". Returning false lets the
        // default editor action still run. Because the text watcher below also searches,
        // confirming the query searches again with the same text.
        binding.searchViewHandled.editText.setOnEditorActionListener { _, _, _ ->
            viewModel.search(binding.searchViewHandled.text.toString().trim().lowercase())
            false
        }

        binding.searchViewHandled.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.search(binding.searchViewHandled.text.toString().trim().lowercase())
            }
        })

        // Only the SHOWING and HIDDEN states change the callback, so it keeps its current state
        // while the view is animating.
        binding.searchViewHandled.addTransitionListener { _, _, newState ->
            if (newState == SearchView.TransitionState.SHOWING) {
                backCallback?.isEnabled = true
            } else if (newState == SearchView.TransitionState.HIDDEN) {
                backCallback?.isEnabled = false
            }
        }

        // The callback starts disabled. After hiding the search view it disables itself, so the
        // next back press goes to earlier handlers.
        backCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (binding.searchViewHandled.isShowing) {
                    binding.searchViewHandled.hide()
                }
                isEnabled = false
            }
        }.apply {
            activity
                ?.onBackPressedDispatcher
                ?.addCallback(this@HandleTabFragment.viewLifecycleOwner, this)
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshSync.setOnRefreshListener {
            viewModel.dispatch(HandleTabIntent.Refresh)
            // The spinner is cleared as soon as Refresh is dispatched, so it does not reflect when
            // the refresh finishes.
            binding.refreshSync.isRefreshing = false
        }
    }

    private fun setupHandledParcels() {
        // A null id starts a dropoff with no location and with dropoff locations excluded. Any
        // other id starts the dropoff at that location without exclusion.
        controller = HandledStatisticsController(requireContext()) {
            startDropoff(it, it == null)
        }

        binding.recyclerViewHandledParcels.run {
            layoutManager = LinearLayoutManager(this@HandleTabFragment.context)
            adapter = controller?.adapter
            // Here the 8 is converted from dp to pixels, while the search list passes 8
            // unconverted.
            addItemDecoration(EqualSpacingItemDecoration(8.dpToPx, 0, 0))
        }
    }

    /**
     * The layout is inflated without attaching to the container; the binding delegate binds the
     * created view later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHandleBinding
        .inflate(inflater, container, false)
        .root

    private fun startDropoff(dropoffLocationId: String?, excludeDropoffLocations: Boolean) {
        // The first lambda asks for CAMERA through the host's launcher and does nothing if the
        // host is not a CoreActivity. The second navigates to the container with the location id,
        // the "dropoff" argument and the exclusion flag.
        CameraUtils.checkCameraPermissions(requireContext(),
            { (activity as? CoreActivity)?.requestPermissionLauncher?.launch(Manifest.permission.CAMERA) },
            {
                try {
                    activity?.findNavController(R.id.frame_main)
                        ?.navigate(
                            HandleTabFragmentDirections.actionTabToContainer(
                                dropoffLocationId,
                                "dropoff",
                                excludeDropoffLocations
                            )
                        )
                } catch (e: IllegalArgumentException) {
                    // navigate throws IllegalArgumentException when the action cannot be resolved
                    // from the current destination. The error is logged and not rethrown, so the
                    // tab stays where it is.
                    Timber.e(e, "Navigation error")
                }
            })
    }

    private fun setupBanner() {
        // The left button only dismisses the banner.
        binding.banner.setLeftButtonListener {
            binding.banner.dismiss()
        }
    }
}
