/*
 * Shows the arrival tab: a searchable, paged recipient list, parcel counters, a trial banner and a
 * pull-to-refresh that asks for a sync. ArrivalTabViewModel, scoped to this fragment, supplies the
 * list, the filter and the counts. MainViewModel, shared across the navigation graph, receives
 * navigation intents and sync requests and exposes trial, sync-status and site-name state.
 * onViewCreated builds the controller before wiring views, because the recycler takes the
 * controller's adapter at that point. Picking a recipient closes the search, hides the keyboard
 * and opens the arrival flow only if camera permission is already granted.
 */
package galvito.android.modules.main.ui

import androidx.fragment.app.Fragment
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.mobile_utils.ui.EqualSpacingItemDecoration
import com.galvito.mvi.extension.observe
import com.google.android.material.search.SearchView
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentNotifyBinding
import galvito.android.modules.core.ui.CoreActivity
import galvito.android.modules.history.ui.offline.OfflineHistoryActivity
import galvito.android.modules.main.mvi.main.MainIntent
import galvito.android.modules.main.ui.adapters.GenericSearchController
import galvito.android.modules.main.viewmodel.ArrivalTabViewModel
import galvito.android.modules.main.viewmodel.MainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects both view models; the Fragment argument pairs with extending the
 * Hilt_ArrivalTabFragment base.
 */
@AndroidEntryPoint(Fragment::class)
class ArrivalTabFragment : Hilt_ArrivalTabFragment() {

    /**
     * Scoped to this fragment, so the paging and filter state is released with it.
     */
    private val viewModel: ArrivalTabViewModel by viewModels()

    // Share on the graph
    private val mainViewModel: MainViewModel by hiltNavGraphViewModels(R.id.nav_graph_main)

    /**
     * Binds to the view inflated in onCreateView, so it is usable only between onViewCreated and
     * the view's destruction.
     */
    internal val binding: FragmentNotifyBinding by viewBinding(FragmentNotifyBinding::bind)

    /**
     * Null until initAdapter runs and again after onDestroy; every use goes through ?., so paging
     * data arriving while it is null is dropped.
     */
    var controller : GenericSearchController? = null

    /**
     * Held so the search transition listener can toggle it and onDestroy can remove it.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_notify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track screen event
        viewModel.trackScreen()
        // Order matters: setupView reads controller?.adapter, so calling it before initAdapter
        // would leave the list without an adapter.
        initAdapter()
        setupView()
        observeState()
    }

    override fun onDestroy() {
        controller = null
        backCallback?.remove()
        backCallback = null
        super.onDestroy()
    }

    private fun initAdapter() {
        // Runs on a recipient tap, passing its id so the arrival flow can start for that
        // recipient.
        controller = GenericSearchController(requireContext()) { item ->
            binding.searchViewRecipients.hide()
            hideKeyboard()
            startHandoff(item.id)
        }
    }

    private fun observeState() {
        // Captured once so every collector below is bound to the view's lifecycle, not the
        // fragment's, avoiding writes to a destroyed binding.
        val lifecycleOwner = viewLifecycleOwner

        // Observe list loaded
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted from the flow's current
            // state when it starts again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // submitData is given the view lifecycle so paging updates stop when that
                // lifecycle ends.
                viewModel.pagingDataFlow.collect { pagingData ->
                    controller?.submitData(lifecycleOwner.lifecycle, pagingData)
                }
            }
        }

        // Observe parcels scanned
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.parcelScannedFlow.collect {
                    binding.textViewStat.text = generateCenterSpannableText(it)
                }
            }
        }

        // Observe total active tenants
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.totalTenantsFlow.collect { totalTenants ->
                    binding.statRecipients.label = getString(R.string.main_menu_tenants)
                    binding.statRecipients.statistic = totalTenants.toString()
                }
            }
        }

        // Observe parcels held
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.parcelsHeldFlow.collect {
                    binding.statParcelsHeld.label = getString(R.string.main_menu_parcels_held)
                    binding.statParcelsHeld.statistic = it.toString()
                }
            }
        }

        // Observe parcels expected
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.parcelsExpectedFlow.collect {
                    binding.statParcelsExpected.label = getString(R.string.main_menu_expected_items)
                    binding.statParcelsExpected.statistic = it.toString()
                }
            }
        }

        // Observe trial
        mainViewModel.observe(lifecycleOwner, { state ->
            binding.banner.setMessage(
                requireContext().getString(
                    R.string.billing_trial_ending,
                    state.daysLeftInTrial.toString()
                )
            )
            // The trial message is refreshed on every state, but the banner is shown only while a
            // trial-ending event is still unhandled.
            if (state.trialEnding?.getNotHandledEventOrNull() != null) {
                binding.banner.show()
            }
        })

        // Unlike the collectors above, these two keep running while the view is stopped and end
        // only with the view lifecycle scope; collectLatest cancels an unfinished handler when a
        // newer value arrives.
        lifecycleOwner.lifecycleScope.launch {
            mainViewModel.syncStatus.collectLatest { applySyncStatus(it) }
        }

        lifecycleOwner.lifecycleScope.launch {
            mainViewModel.siteName.collectLatest { updateSiteText(it) }
        }

    }

    /**
     * Builds the headline with the count enlarged and bold. For totalHeld = 12, the plural
     * resource is formatted with "12", and the first two characters get the 1.7x size and bold
     * spans. The span ranges assume the formatted text begins with the number; exactly 1 selects
     * the singular string.
     */
    fun generateCenterSpannableText(totalHeld: Int): SpannableString {
        val s = if (totalHeld == 1) {
            SpannableString(resources.getString(R.string.main_arrival_stat_held_single_heading, totalHeld.toString()))
        } else {
            SpannableString(resources.getString(R.string.main_arrival_stat_held_heading, totalHeld.toString()))
        }
        // Flags of 0 are passed to setSpan.
        s.setSpan(RelativeSizeSpan(1.7f), 0, totalHeld.toString().length, 0)
        s.setSpan(StyleSpan(Typeface.BOLD), 0, totalHeld.toString().length, 0)
        s.setSpan(RelativeSizeSpan(1.0f), totalHeld.toString().length, s.length, 0)
        return s
    }

    private fun setupView() {
        setupRecipientsSearch()
        setupRecipientsList()
        setupStats()
        setupRefreshLayout()

        binding.banner.setLeftButtonListener {
            binding.banner.dismiss()
        }
    }

    private fun setupRecipientsSearch() {
        // Both listeners normalise the query the same way (trimmed, lower-cased). Returning false
        // leaves the editor action unconsumed so its default handling still runs.
        binding.searchViewRecipients.editText.setOnEditorActionListener { v, actionId, event ->
            val searchQuery = binding.searchViewRecipients.text
                .toString()
                .trim()
                .lowercase()

            viewModel.filterTenants(searchQuery)
            false
        }

        // Re-filters on every edit, so filterTenants is called once per keystroke, including when
        // the text is cleared.
        binding.searchViewRecipients.editText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val searchQuery = binding.searchViewRecipients.text
                    .toString()
                    .trim()
                    .lowercase()

                viewModel.filterTenants(searchQuery)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Intercepts back only while the search is open; other transition states leave the
        // callback's enabled flag unchanged.
        binding.searchViewRecipients.addTransitionListener { searchView, previousState, newState ->
            if (newState === SearchView.TransitionState.SHOWING) {
                backCallback?.isEnabled = true
            } else if (newState === SearchView.TransitionState.HIDDEN) {
                backCallback?.isEnabled = false
            }
        }

        // Starts disabled so back presses reach normal navigation until the search view shows.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                if (binding.searchViewRecipients.isShowing) {
                    binding.searchViewRecipients.hide()
                }
                // Disabled right away so the next back press goes to normal navigation, even
                // before the HIDDEN transition arrives.
                isEnabled = false
            }
        }
        // Tied to the view lifecycle, so the dispatcher drops it when the view is destroyed. If
        // there is no activity, it is never registered, but it is still stored.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        backCallback = callback
    }

    private fun setupRecipientsList() {
        binding.recyclerViewResidents.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewResidents.addItemDecoration(
            EqualSpacingItemDecoration(8)
        )

        // Null if the controller was not created first, which leaves the list empty.
        binding.recyclerViewResidents.adapter = controller?.adapter
    }

    private fun setupStats() {
        // Parcel held history
        binding.linearLayoutHeader.setOnClickListener {
            // Without multi-mailroom, the local history screen opens directly; with it, navigation
            // is handed to MainViewModel. The parcels-held counter below follows the same rule.
            if (!viewModel.isMultiMailroomEnabled) {
                OfflineHistoryActivity.startMe(requireContext())
            } else {
                mainViewModel.dispatch(MainIntent.OpenPendingParcelsHistory)
            }
        }

        // The expected-parcels counter appears only with multi-mailroom enabled, so its click
        // intent is reachable only then.
        binding.statParcelsExpected.isVisible = viewModel.isMultiMailroomEnabled
        binding.statParcelsExpected.setOnClickListener {
            mainViewModel.dispatch(MainIntent.OpenParcelsExcepted)
        }

        binding.statRecipients.setOnClickListener {
            mainViewModel.dispatch(MainIntent.OpenManageRecipients)
        }
        binding.statParcelsHeld.setOnClickListener {
            if (!viewModel.isMultiMailroomEnabled) {
                OfflineHistoryActivity.startMe(requireContext())
            } else {
                mainViewModel.dispatch(MainIntent.OpenParcelsHeld)
            }
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshSync.setOnRefreshListener {
            // The spinner is cleared at once rather than waiting for the sync to finish.
            mainViewModel.requestSync()
            binding.refreshSync.isRefreshing = false
        }
    }

    /**
     * Start handoff
     */
    private fun startHandoff(recipientId: String? = null) {
        // If permission is missing, the activity's launcher asks for it, but the arrival is not
        // opened in this call and the recipient id is not kept, so the user must tap again. If the
        // activity is not a CoreActivity, nothing happens.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            mainViewModel.dispatch(MainIntent.OpenArrival(recipientId))
        } else {
            // Request camera permission
            (activity as? CoreActivity)?.requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

}
