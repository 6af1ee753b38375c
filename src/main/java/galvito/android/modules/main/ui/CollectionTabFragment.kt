/*
 * Lists recipients, shows the collected-parcel count, sync state and site name, and opens a camera
 * scan for a chosen recipient. onViewCreated builds the search controller first, then wires the
 * list, search box, back handling and pull-to-refresh to it, and finally collects four flows while
 * the view is resumed. Three of these flows come from this tab's view model and MainViewModel, and
 * one comes from the tab's view model alone. Tapping a search result hides the search view and
 * keyboard, then passes a permission check. If the camera permission has to be requested, the
 * tenant id waits in pendingTenantId until the launcher callback navigates.
 */
package galvito.android.modules.main.ui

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.utils.TextAnimationDuration
import com.galvito.core.ui.utils.animateText
import com.galvito.mobile_utils.ui.EqualSpacingItemDecoration
import com.galvito.mobile_utils.ui.SimpleCountingIdlingResource
import com.galvito.reporting.crash.reportError
import com.google.android.material.search.SearchView
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentCollectBinding
import galvito.android.modules.history.ui.offline.OfflineHistoryActivity
import galvito.android.modules.main.model.SyncStatus.PARTIAL
import galvito.android.modules.main.model.SyncStatus.PARTIAL_INBOUND
import galvito.android.modules.main.model.SyncStatus.PARTIAL_OUTBOUND
import galvito.android.modules.main.model.SyncStatus.SYNCED
import galvito.android.modules.main.model.SyncStatus.UNSYNCED
import galvito.android.modules.main.mvi.main.MainIntent
import galvito.android.modules.main.ui.adapters.GenericSearchController
import galvito.android.modules.main.viewmodel.CollectionTabViewModel
import galvito.android.modules.main.viewmodel.MainViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class CollectionTabFragment : Hilt_CollectionTabFragment() {

    private val viewModel: CollectionTabViewModel by viewModels()
    /**
     * Scoped to nav_graph_main, so every destination in that graph shares this instance. The
     * tab-scoped viewModel above is created per fragment.
     */
    private val mainViewModel: MainViewModel by hiltNavGraphViewModels(R.id.nav_graph_main)
    private val binding by viewBinding(FragmentCollectBinding::bind)
    /**
     * Kept as a field so onDestroy can remove it. It starts disabled and is switched on and off by
     * the search view's transition listener.
     */
    private var backCallback: OnBackPressedCallback? = null
    private var controller: GenericSearchController? = null

    // Tenant to open once the camera permission request returns
    private var pendingTenantId: String? = null

    // Registered at construction, as activity result launchers must be
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // startCollectionScan always stores pendingTenantId before launching, so this is the
            // tenant from the request that just returned.
            navigateToCollectionScan(pendingTenantId)
        } else {
            // On denial nothing navigates: the error is reported and a message is shown on the
            // root view.
            reportError(Error("Camera permission denied"))
            showErrorMessage(R.string.permissions_camera, binding.root)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_collect, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreen()
        // Must run before setupView, because setupRecipientsList reads controller?.adapter; in the
        // reverse order the RecyclerView would get a null adapter.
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

    private fun observeState() {
        // Observe pagingDataFlow
        val pagingDataFlow = viewModel.pagingDataFlow
        // Each collector is tied to the view lifecycle and stops below RESUMED, so flows are
        // collected again on every resume. collectLatest cancels a block still running when a new
        // value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                pagingDataFlow.collectLatest {
                    // The idling count drops after every emission, letting UI tests wait for the
                    // first list. submitData suspends until the data is replaced, so this runs
                    // before it.
                    SimpleCountingIdlingResource.endIdleProcess()
                    controller?.submitData(it)
                }
            }
        }

        // Observe parcelsCollectedState
        val parcelsCollectedState = viewModel.parcelsCollectedState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A null total is shown as 0.
                parcelsCollectedState.collectLatest { total ->
                    binding.textViewStat.text = generateCenterSpannableText(total ?: 0)
                }
            }
        }

        // Observe syncStatus
        val syncStatus = mainViewModel.syncStatus
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The when is exhaustive over the five SyncStatus values, so adding a status
                // forces both mappings below to be updated.
                syncStatus.collectLatest { status ->
                    val text = resources.getString(
                        when (status) {
                            SYNCED -> R.string.main_sync_synced
                            PARTIAL -> R.string.main_sync_partial
                            PARTIAL_OUTBOUND -> R.string.main_sync_partial_outbound
                            PARTIAL_INBOUND -> R.string.main_sync_partial_inbound
                            UNSYNCED -> R.string.main_sync_unsynced
                        }
                    )
                    val color = when(status) {
                        SYNCED -> R.color.successMid
                        // All three partial states share the warning color and differ only in
                        // their text.
                        PARTIAL, PARTIAL_OUTBOUND, PARTIAL_INBOUND -> R.color.warningMid
                        UNSYNCED -> R.color.dangerMid
                    }
                    // Passes a color resource id, not a resolved color, along with the text.
                    binding.textViewSyncStatus.animateText(
                        text,
                        TextAnimationDuration.Normal,
                        color
                    )
                }
            }
        }

        // Observe siteName
        val siteName = mainViewModel.siteName
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                siteName.collectLatest { site ->
                    binding.textViewSite.text = site
                }
            }
        }
    }

    private fun initAdapter() {
        // The lambda runs when a search result is tapped. It closes the search view before
        // starting the scan, so the search view's back callback is disabled again.
        controller = GenericSearchController(
            requireContext(),
            { item ->
                binding.searchViewRecipients.hide()
                hideKeyboard()
                startCollectionScan(item.id)
            }
        )
    }

    private fun generateCenterSpannableText(total: Int): SpannableString {
        // Only a total of exactly 1 takes the singular heading; 0 and every larger count use the
        // general heading.
        val s = if (total == 1) {
            SpannableString(resources.getString(R.string.main_arrival_stat_collected_single_heading, total.toString()))
        } else {
            SpannableString(resources.getString(R.string.main_arrival_stat_collected_heading, total.toString()))
        }
        // Spans cover the number's digit count from the start. For total 12, characters 0 to 2
        // become 1.7 times larger and bold, and the 1f span keeps the rest at normal size.
        s.setSpan(RelativeSizeSpan(1.7f), 0, total.toString().length, 0)
        s.setSpan(StyleSpan(Typeface.BOLD), 0, total.toString().length, 0)
        s.setSpan(RelativeSizeSpan(1f), total.toString().length, s.length, 0)
        return s
    }

    private fun setupView() {
        setupRecipientsList()
        setupRefreshLayout()
        binding.linearLayoutHeader.setOnClickListener {
            // When the multi-mailroom flag is off, a separate activity opens directly; otherwise
            // the shared MainViewModel handles the request as an intent.
            if(!viewModel.isMultiMailroomEnabled) {
                OfflineHistoryActivity.startMe(requireContext())
            } else {
                mainViewModel.dispatch(MainIntent.OpenPendingParcelsHistory)
            }
        }
    }

    private fun startCollectionScan(tenantId: String? = null) {
        // When permission is already granted, navigation happens at once and pendingTenantId is
        // left untouched.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            navigateToCollectionScan(tenantId)
        } else {
            pendingTenantId = tenantId
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun setupRecipientsList() {
        binding.recyclerViewResidents.also {
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(EqualSpacingItemDecoration(8))
            it.adapter = controller?.adapter
        }
        setupRecipientsSearch()
    }

    private fun setupRecipientsSearch() {
        // Returning false lets the default editor-action handling continue after filtering.
        binding.searchViewRecipients.editText.setOnEditorActionListener { _, _, _ ->
            viewModel.filterTenants(binding.searchViewRecipients.text.toString().trim().lowercase())
            false
        }
        binding.searchViewRecipients.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // Every edit filters with the trimmed, lowercased query, so "  Ann " is sent as
                // "ann"; the editor action above sends the same value.
                viewModel.filterTenants(binding.searchViewRecipients.text.toString().trim().lowercase())
            }
        })

        // The back callback is enabled only while the search view is shown, so back otherwise
        // reaches the normal dispatcher.
        binding.searchViewRecipients.addTransitionListener{ _, _, newState ->
            if(newState == SearchView.TransitionState.SHOWING) {
                backCallback?.isEnabled = true
            } else if(newState == SearchView.TransitionState.HIDDEN) {
                backCallback?.isEnabled = false
            }
        }

        backCallback = object: OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // The callback disables itself after hiding the search view, so the next back
                // press takes the default path.
                if(binding.searchViewRecipients.isShowing) {
                    binding.searchViewRecipients.hide()
                }
                isEnabled = false
            }
        }

        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback as OnBackPressedCallback)
    }

    private fun setupRefreshLayout() {
        binding.refreshSync.apply {
            setOnRefreshListener {
                mainViewModel.requestSync()
                // The spinner is cleared at once instead of waiting for the sync; progress appears
                // through the syncStatus collector.
                binding.refreshSync.isRefreshing = false
            }
        }
    }

    private fun navigateToCollectionScan(tenantId: String? = null) {
        // A null tenant becomes an empty string. The second argument is always "recipient".
        val action = CollectionTabFragmentDirections.actionCollectionToCollectionScan(
            tenantId ?: "",
            "recipient"
        )
        try {
            // navigate throws IllegalArgumentException when the action is unknown from the current
            // destination, for example after a quick second tap has already left this screen. The
            // exception is logged, not rethrown.
            findNavController().navigate(action)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }
}
