/*
 * Shows parcel statistics and a tenant search box. Typing a query hides the statistics, shows the
 * tenant list and sends a normalised query to the view model, whose paged results are collected
 * into the adapter. Tapping a tenant clears the search, brings the statistics back and, once
 * camera permission is granted, opens the handoff screen for that tenant. Each resume builds the
 * adapter, then wires the views to it, then attaches observers. Each stop releases the adapter and
 * search references, so the next resume rebuilds them.
 */
package galvito.android.modules.main.ui

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arlib.floatingsearchview.FloatingSearchView
import com.google.android.material.textview.MaterialTextView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.domain.models.parcels.ParcelsHeldModel
import galvito.android.domain.models.tenants.TenantAlignModel
import galvito.android.modules.handoff.ui.HandoffActivity
import galvito.android.modules.history.ui.HistoryActivity
import galvito.android.modules.main.viewmodels.NotifyMainViewModel
import galvito.android.modules.manageTenants.ui.ManageTenantsActivity
import galvito.android.modules.manageTenants.ui.adapters.TenantsAdapter
import galvito.android.utils.ui.EqualSpacingItemDecoration
import galvito.android.utils.ui.SimpleCountingIdlingResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * fragment to handle notifying the tenant of a parcel to be collected.
 */
@AndroidEntryPoint(BaseFragment::class)
class ArrivalFragment : Hilt_ArrivalFragment() {
    
    /**
     * Recreated on every resume and cleared on stop. The paging collector submits through a
     * null-safe call, so pages that arrive while this is null are not submitted anywhere.
     */
    var adapter: TenantsAdapter? = null

    private val viewModel: NotifyMainViewModel by viewModels()

    /**
     * Held so the item click handler can reset the search box. It is looked up again in setupView
     * on every resume.
     */
    private var search: FloatingSearchView? = null

    /**
     * Handle to the current paging collector, kept so observeLiveData can cancel the previous one
     * before launching a new one. It runs in the view lifecycle scope, so it also ends when the
     * view is destroyed.
     */
    private var pagingJob: Job? = null

    companion object {
        /**
         * Static factory method that returns a new instance of the fragment.
         */
        @JvmStatic
        fun newInstance(): ArrivalFragment = ArrivalFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_notify, container, false)
    }

    /**
     * The order matters: setupView attaches the adapter that initAdapter has just created, and the
     * collector started in observeLiveData feeds that same adapter.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
        initAdapter()
        setupView()
        observeLiveData()
    }

    /**
     * Dropping these references means nothing from the stopped instance is reused. initAdapter and
     * setupView on the next resume replace both.
     */
    override fun onStop() {
        super.onStop()
        adapter = null
        search = null
    }

    private fun initAdapter() {
        // The click handler resets the search box and makes the statistics views visible again. It
        // copies each field of the clicked tenant into a TenantAlignModel and passes it on for the
        // camera permission check.
        adapter = TenantsAdapter({ item ->
            search?.clearQuery()
            search?.clearSuggestions()
            search?.clearFocus()
            search?.clearSearchFocus()
            view!!.apply {
                findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cardView_parcels_held).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cardView_total_tenants).visibility = View.VISIBLE
            }
            viewModel.trackSearch()
            val tenant = TenantAlignModel(
                id = item.id, firstName = item.firstName, lastName = item.lastName,
                alias = item.alias, email = item.email,
                phone = item.phone, developmentID = item.developmentID, room = item.room,
                notificationOptions = item.notificationOptions
            )
            startArrivalActivity(tenant)
        })
    }

    private fun observeLiveData() {
        // onResume can run several times against the same view. Without this cleanup, every resume
        // would add one more paging collector and one more observer to each LiveData, and each
        // update would be applied repeatedly.
        pagingJob?.cancel()
        viewModel.parcelScannedLive.removeObservers(viewLifecycleOwner)
        viewModel.totalTenantsLive.removeObservers(viewLifecycleOwner)
        viewModel.parcelsHeldLive.removeObservers(viewLifecycleOwner)
        pagingJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow
                .collectLatest {
                    // Pairs with startIdleProcess in the query listener, so UI tests wait until
                    // filtered results arrive. submitData suspends until the data is replaced,
                    // so this runs before it.
                    SimpleCountingIdlingResource.endIdleProcess()
                    adapter?.submitData(it)
                }
        }
        
        // The parcel total is shown as the large headline text built by
        // generateCenterSpannableText.
        viewModel.parcelScannedLive.observe(viewLifecycleOwner) { items: ParcelsHeldModel ->
            view!!.findViewById<MaterialTextView>(R.id.textView_stat).text =
                generateCenterSpannableText(items.total)
        }

        viewModel.totalTenantsLive.observe(viewLifecycleOwner) {
            view!!.findViewById<MaterialTextView>(R.id.textView_tenants).text = it.toString()
        }

        viewModel.parcelsHeldLive.observe(viewLifecycleOwner) {
            view!!.findViewById<MaterialTextView>(R.id.textView_held).text = it.toString()
        }
    }

    /**
     * Picks the singular heading when size is exactly 1 and the plural heading otherwise,
     * including 0. Both strings receive the count as a formatted argument.
     */
    private fun generateCenterSpannableText(size: Int): SpannableString {
        //This is the center Text
        val s: SpannableString = if (size == 1) {
            SpannableString(
                resources.getString(
                    R.string.tab_arrival_stat_held_single_heading,
                    size.toString()
                )
            )
        } else {
            SpannableString(
                resources.getString(R.string.tab_arrival_stat_held_heading, size.toString())
            )
        }

        // The spans assume the formatted string begins with the number. For size 12, characters 0
        // to 2 ("12") are enlarged 1.7 times and made bold, and the rest stays at normal size. A
        // string resource that puts the number elsewhere would emphasise the wrong characters.
        s.setSpan(RelativeSizeSpan(1.7f), 0, size.toString().length, 0)
        s.setSpan(StyleSpan(Typeface.BOLD), 0, size.toString().length, 0)
        s.setSpan(RelativeSizeSpan(1f), size.toString().length, s.length, 0)
        return s
    }

    private fun setupView() {
        search = view?.findViewById(R.id.searchView_notify)

        // The list stays hidden until a non-empty query is typed, so the screen opens on the
        // statistics.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).visibility = View.GONE

        // The idling start here pairs with the end call in the paging collector. Null or empty
        // input shows the statistics and hides the list; any other input does the reverse.
        search?.setOnQueryChangeListener { oldQuery, newQuery ->
            SimpleCountingIdlingResource.startIdleProcess()
            if (newQuery.isNullOrEmpty()) {
                view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).visibility = View.GONE

                view!!.apply {
                    findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cardView_parcels_held).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cardView_total_tenants).visibility = View.VISIBLE
                }
            } else {
                view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).visibility = View.VISIBLE

                view!!.apply {
                    findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.GONE
                    findViewById<CardView>(R.id.cardView_parcels_held).visibility = View.GONE
                    findViewById<CardView>(R.id.cardView_total_tenants).visibility = View.GONE
                }
            }
            // The filter receives the query trimmed and lowercased with the default locale. For
            // example, "  Smith " becomes "smith". An all-space query therefore filters on an
            // empty string while the list stays visible.
            viewModel.filterTenants(newQuery.trim().lowercase(Locale.getDefault()))
        }

        view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).apply {
            // setupView runs on every resume against the same RecyclerView. This check stops a new
            // 8-spacing decoration from being added each time, which would otherwise grow the
            // gaps.
            if (itemDecorationCount == 0) addItemDecoration(EqualSpacingItemDecoration(8))
        }
        // Attaches the adapter built in initAdapter on this resume, replacing the one cleared on
        // stop.
        view!!.findViewById<RecyclerView>(R.id.recyclerView_residents).adapter = adapter

        // Tapping the total-tenants area opens tenant management, and tapping the parcels-held
        // area below opens the history screen.
        view!!.findViewById<ConstraintLayout>(R.id.constraint_recipients).setOnClickListener {
            ManageTenantsActivity.startMe(requireContext())
        }

        view!!.findViewById<ConstraintLayout>(R.id.constraint_held).setOnClickListener {
            HistoryActivity.startMe(requireContext())
        }
    }

    /**
     * Requests the camera permission and starts the handoff activity, for the given tenant if one is passed.
     */
    private fun startArrivalActivity(residents: TenantAlignModel? = null): Unit = Dexter.withContext(lifecycleActivity)
        .withPermission(Manifest.permission.CAMERA)
        .withListener(object : PermissionListener {
            // A non-null tenant opens handoff for that tenant. Otherwise handoff opens with only a
            // context.
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                if (residents != null) {
                    HandoffActivity.startMe(
                        context!!,
                        residents
                    )
                } else {
                    HandoffActivity.startMe(
                        context!!
                    )
                }
            }

            // The error message is attached to the fragment's root layout, looked up when the
            // denial arrives.
            override fun onPermissionDenied(response: PermissionDeniedResponse) {
                Timber.i("Camera permission denied")
                val contentView =
                    view?.findViewById<View>(R.id.constraintLayout_notify)!!
                showErrorMessage(R.string.tab_arrival_camera_permission, contentView)
            }

            override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
                // No rationale is shown. The request simply continues so the system permission
                // prompt can proceed.
                token?.continuePermissionRequest()
            }
        })
        .check()
}
