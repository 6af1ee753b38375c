/*
 * Shows how many parcels have been collected and offers a search box for finding tenants. Typing a
 * query passes the trimmed text to the view model, which filters the tenants; the paged result
 * then replaces the stat in a list. Picking a tenant clears the search, asks for the camera
 * permission and, once it is granted, opens the collection screen for that tenant. All wiring is
 * rebuilt on every onResume in a fixed order, initAdapter, then observeLiveData, then setupView,
 * and onStop drops the adapter and search references.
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
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.collection.tenantCollection.ui.CollectActivity
import galvito.android.modules.main.viewmodels.CollectMainViewModel
import galvito.android.modules.manageTenants.ui.adapters.TenantsAdapter
import galvito.android.utils.logging.reportError
import galvito.android.utils.ui.EqualSpacingItemDecoration
import galvito.android.utils.ui.SimpleCountingIdlingResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class CollectionFragment : Hilt_CollectionFragment() {

  private val viewModel: CollectMainViewModel by viewModels()
  /**
   * Recreated on each resume and nulled on stop. Paging data arriving while it is null is dropped
   * by the safe call.
   */
  internal var adapter: TenantsAdapter? = null
  private var search: FloatingSearchView? = null
  /**
   * Kept so that the next resume can cancel the previous collector before starting a new one.
   */
  private var pagingJob: Job? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_collect, container, false)
  }

  override fun onResume() {
    super.onResume()
    viewModel.trackScreen()
    // The adapter must exist before setupView, because setupView attaches this.adapter to the
    // RecyclerView.
    initAdapter()
    observeLiveData()
    setupView()
    // Requested after the observer is registered, so the result updates the stat text.
    viewModel.getParcelsCollected()
  }

  override fun onStop() {
    // Both references are rebuilt in onResume, so returning to the screen restores them.
    adapter = null
    search = null
    super.onStop()
  }

  private fun observeLiveData() {
    // This runs on every resume, so the old collector and observers are removed first. Otherwise
    // each resume would add another subscription to the same flow and LiveData.
    pagingJob?.cancel()
    viewModel.collectedLive.removeObservers(viewLifecycleOwner)
    pagingJob = viewLifecycleOwner.lifecycleScope.launch {
      viewModel.pagingDataFlow.collectLatest {
        // Each emission ends one idle process, pairing with the startIdleProcess call in the query
        // listener. collectLatest cancels work for an older emission if a newer one arrives.
        SimpleCountingIdlingResource.endIdleProcess()
        adapter?.submitData(it)
      }
    }

    viewModel.collectedLive.observe(viewLifecycleOwner) { parcelsCollectedModel ->
      requireView().findViewById<MaterialTextView>(R.id.textView_stat).apply {
        text = generateCenterSpannableText(parcelsCollectedModel.total)
      }
    }
  }

  private fun initAdapter() {
    // Selecting a tenant resets the search UI and shows the stat again before the camera flow
    // starts.
    adapter = TenantsAdapter({ tenant -> // tenant selected
      search?.clearQuery()
      search?.clearSuggestions()
      search?.clearFocus()
      search?.clearSearchFocus()
      requireView().findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.VISIBLE
      viewModel.trackSearch()
      startCollectionScan(tenant)
    })
  }

  private fun generateCenterSpannableText(total: Int): SpannableString {
    // A total of exactly 1 uses the singular heading string; every other value, including 0, uses
    // the plural one.
    val s = if (total == 1) {
      SpannableString(
        resources.getString(R.string.tab_arrival_stat_collected_single_heading, total.toString())
      )
    } else {
      SpannableString(
        resources.getString(R.string.tab_arrival_stat_collected_heading, total.toString())
      )
    }
    // The spans are sized by the digit count. For example, a total of 12 enlarges characters 0–1
    // to 1.7x and makes them bold, while the rest stays at 1.0x.
    s.setSpan(RelativeSizeSpan(1.7f), 0, total.toString().length, 0)
    s.setSpan(StyleSpan(Typeface.BOLD), 0, total.toString().length, 0)
    s.setSpan(RelativeSizeSpan(1.0f), total.toString().length, s.length, 0)
    return s
  }

  private fun setupView() {
    search = requireView().findViewById(R.id.searchView_notify)
    // The result list stays hidden until a non-empty query is entered.
    requireView().findViewById<RecyclerView>(R.id.recyclerView_residents).visibility = View.GONE

    search?.setOnQueryChangeListener { oldQuery, newQuery ->
      SimpleCountingIdlingResource.startIdleProcess()
      // An empty or null query shows the stat; any other query shows the list and hides the stat.
      if (newQuery.isNullOrEmpty()) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView_residents).visibility = View.GONE
        requireView().findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.VISIBLE
      } else {
        requireView().findViewById<RecyclerView>(R.id.recyclerView_residents).visibility =
          View.VISIBLE
        requireView().findViewById<MaterialTextView>(R.id.textView_stat).visibility = View.GONE
      }
      viewModel.filterTenants(newQuery.trim())
    }

    requireView().findViewById<RecyclerView>(R.id.recyclerView_residents).apply {
      layoutManager = LinearLayoutManager(this@CollectionFragment.context)
      // The same view is set up again on every resume, so the spacing decoration is added only
      // once.
      if (itemDecorationCount == 0) addItemDecoration(EqualSpacingItemDecoration(8))
      adapter = this@CollectionFragment.adapter
    }
  }

  /**
   * Starts [CollectActivity] once the camera permission is granted.
   *
   * @param tenantEntity if provided, its id is passed on to [CollectActivity]
   */
  private fun startCollectionScan(tenantEntity: TenantEntity? = null) {
    // Uses Dexter to check the camera permission; the listener below decides what happens next.
    Dexter.withContext(getLifecycleActivity())
      .withPermission(Manifest.permission.CAMERA)
      .withListener(object : PermissionListener {
        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
          CollectActivity.startMe(requireContext(), tenantEntity?.id)
        }

        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
          // Continues the request instead of showing a custom rationale, so the system dialog is
          // still shown.
          token?.continuePermissionRequest()
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
          // Reports the denial, including whether it is permanent, and then shows a message on the
          // layout root.
          reportError(Error("Camera permission denied ${response?.isPermanentlyDenied}"))
          showErrorMessage(
            R.string.tab_notify_camera_permission,
            requireView().findViewById<View>(R.id.constraintLayout_collect)
          )
        }
      })
      .check()
  }

  companion object {
    /**
     * Builds a fragment that takes no arguments.
     */
    @JvmStatic
    fun newInstance() = CollectionFragment()
  }
}
