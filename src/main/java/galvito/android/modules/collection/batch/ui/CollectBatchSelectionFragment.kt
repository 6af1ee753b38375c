/*
 * Shows a paged, searchable and tag-filterable parcel list for a collect batch, and turns each
 * user action into a CollectBatchIntent or a search call on the nav-graph-scoped view model.
 * onViewCreated wires the toolbar, builds the list controller and photo adapter in setupView, and
 * only then starts collecting view state and paging data. The paging collector feeds the
 * controller, and the view-state collector drives the Select-All checkbox. An image tap opens a
 * dialog with a pager over the parcel's usable image stores. The controller, adapter and dialog
 * references are held in fields and cleared in onDestroy.
 */
package galvito.android.modules.collection.batch.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.imaging.models.ImageStore
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentBatchSelectionBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.collection.batch.mvi.CollectBatchIntent
import galvito.android.modules.collection.batch.mvi.CollectFilter
import galvito.android.modules.collection.batch.viewmodel.CollectBatchViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Lets the user pick parcels for a collect batch: a paged, searchable and tag-filterable list with a
 * Select-All checkbox and a photo preview dialog for each parcel's images.
 */
@AndroidEntryPoint(Fragment::class)
class CollectBatchSelectionFragment : Hilt_CollectBatchSelectionFragment() {

    /**
     * Binds the view that onCreateView returns, so any access to binding must come after the view
     * exists.
     */
    private val binding by viewBinding(FragmentBatchSelectionBinding::bind)

    /**
     * Scoped to the R.id.nav_graph_collect back stack entry, so every destination in that graph
     * shares this view model instance and its selection state.
     */
    private val viewModel: CollectBatchViewModel by hiltNavGraphViewModels(R.id.nav_graph_collect)

    @Inject
    lateinit var imageDelegate: ImageDelegate

    /**
     * Nullable because it is built in setupView and cleared in onDestroy; the paging collector
     * reaches it through a safe call.
     */
    private var controller: PagedParcelSelectController? = null

    var photoDialog: AlertDialog? = null
    private var photoView: LayoutPhotoPagerBinding? = null
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated binding object is dropped and only its root is returned; the binding
        // property binds that root again later.
        return FragmentBatchSelectionBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Start destinations of the whole graph count as top level, and no drawer is attached; the
        // fallback returns false, so an up press with nothing to pop is reported as unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // setupView must run first so the controller exists before paging data is collected and
        // submitted.
        setupView()
        observeViewState()
    }

    private fun observeViewState() {
        val viewStateFlow = viewModel.viewStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Checkbox updates stop while the fragment is paused, and collectLatest drops an older
            // state if a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // With >=, 5 selected of 5 total checks the box, and a total of 0 with nothing
                // selected also counts as all selected.
                viewStateFlow.collectLatest { viewState ->
                    val allSelected = viewState.selectedParcels.size >= viewState.totalParcels
                    binding.checkboxSelectAll.setChecked(allSelected)
                    // The heading offers "deselect all" only while the box is checked, so a tap on
                    // SelectAll is shown as a toggle.
                    val headingId = if (allSelected) {
                        R.string.collect_manual_deselect_all
                    } else {
                        R.string.collect_manual_select_all
                    }
                    binding.checkboxSelectAll.setHeading(resources.getString(headingId))
                }
            }
        }

        val pagingDataFlow = viewModel.pagingDataFlow
        viewLifecycleOwner.lifecycleScope.launch {
            // Paging data keeps flowing from STARTED on, so the list can fill before the fragment
            // resumes; a null controller makes the submit a no-op.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagingDataFlow.collectLatest { data ->
                    controller?.submitData(data)
                }
            }
        }
    }

    /**
     * Dismisses any open photo dialog and drops the view-related references before the base class
     * finishes destroying.
     */
    override fun onDestroy() {
        controller = null
        photoAdapter = null
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null

        super.onDestroy()
    }

    private fun setupView() {
        setupToolbar()
        // One adapter serves every photo dialog; each new dialog attaches it to a fresh pager.
        photoAdapter = PhotoViewIndicatorAdaptor()
        // For image taps the dialog is shown first because renderParcelCapture returns at once
        // unless the dialog is showing.
        controller =
            PagedParcelSelectController(
                requireContext(),
                imageDelegate,
                onClick = { item ->
                    viewModel.dispatch(CollectBatchIntent.ParcelClicked(item.id))
                },
                onLongClick = { item ->
                    (item as? ParcelSelectionItem)?.let {
                        // Only ParcelSelectionItem rows open details; a long click on any other
                        // item type does nothing.
                        viewModel.dispatch(CollectBatchIntent.OpenParcelDetails(it))
                    }
                },
                onImageClick = { parcelImages ->
                    displayPhotoDialog()
                    renderParcelCapture(parcelImages)
                }
            )

        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        controller?.let(binding.recyclerViewParcels::setController)

        binding.btnFinish.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.checkboxSelectAll.setOnClickListener {
            onSelectAllClicked()
        }
        binding.checkboxSelectAll.setOnClickListener { onSelectAllClicked() }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // The filter item is made visible here, and a tap on it opens the tag side sheet.
            inflateMenu(R.menu.menu_search)
            menu.findItem(R.id.item_filter).apply {
                isVisible = true
                setOnMenuItemClickListener {
                    displayFilterSideSheet()
                    true
                }
            }

            val searchItem = menu.findItem(R.id.item_search)
            val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
            // Caps the search field at 70% of the screen width, e.g. 1080 px gives 756 px.
            searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
            searchView.isSubmitButtonEnabled = false
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Searches only on submit and returns true to mark the submit as handled.
                override fun onQueryTextSubmit(filter: String): Boolean {
                    viewModel.searchParcel(filter)
                    hideKeyboard()
                    return true
                }

                // Clearing the text resets the search with an empty query; other edits wait for
                // submit, and false leaves the default handling to SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    if (newText.isEmpty()) {
                        viewModel.searchParcel("")
                    }
                    return false
                }
            })
            // Opening the search field with an empty query also resets the search.
            searchView.setOnSearchClickListener {
                if (searchView.query.isEmpty()) {
                    viewModel.searchParcel("")
                }
            }
        }
    }

    private fun displayFilterSideSheet() {
        val viewStateFlow = viewModel.viewStateFlow
        // A cold wrapper that maps each view state to its searchFilter; every collection by the
        // side sheet starts its own collection of viewStateFlow, and repeated equal filters are
        // passed on too.
        val filterStateFlow = object : Flow<CollectFilter> {
            override suspend fun collect(collector: FlowCollector<CollectFilter>) {
                viewStateFlow.collect { collector.emit(it.searchFilter) }
            }
        }

        // Tag toggles and reset go to the view model as intents; the sheet redraws from
        // filterStateFlow.
        CollectionFilterParcelsSideSheet(requireContext(), filterStateFlow).apply {
            onTagClick = { tag, selected ->
                viewModel.dispatch(CollectBatchIntent.FilterParcels(tag, selected))
            }
            onReset = {
                viewModel.dispatch(CollectBatchIntent.ResetParcelFilter)
            }
            show()
        }
    }

    private fun onSelectAllClicked() {
        viewModel.dispatch(CollectBatchIntent.SelectAll)
    }

    private fun displayPhotoDialog() {
        // Any earlier dialog is dismissed before a new one is built, so only one photo dialog is
        // referenced at a time.
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        photoView = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))
        photoView?.let {
            it.btnClose.setOnClickListener {
                photoDialog?.dismiss()
            }
            // The indicator is linked to the pager after the adapter is set.
            it.viewPager.adapter = photoAdapter
            it.indicator.setViewPager2(it.viewPager)
            photoDialog?.setView(it.root)
            photoDialog?.show()

            // The pager height is set after show to 45% of the screen height, e.g. 2000 px gives
            // 900 px.
            val layoutParams = it.viewPager.layoutParams
            layoutParams?.height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            it.viewPager.layoutParams = layoutParams
        }
    }

    private fun renderParcelCapture(parcelImages: ImageEntityStore?) {
        if (photoDialog?.isShowing != true) return
        // Closes the dialog when every image store is missing or failed
        val hasImage = listOfNotNull(
            parcelImages?.stores?.ocr,
            parcelImages?.stores?.barcode,
            parcelImages?.stores?.capture,
            parcelImages?.stores?.preview
        ).any { !it.error }

        if (!hasImage) {
            photoDialog?.dismiss()
            showMessage(requireContext().resources.getString(R.string.outbound_collect_select_parcels_error_image))
            return
        }

        // The pager order is preview, capture, barcode, ocr. A store is kept only if it has a url,
        // a bitmap or a file, whatever its error flag, so this list can come out empty even after
        // the check above.
        val images: MutableList<ImageStore> = mutableListOf()
        listOfNotNull(
            parcelImages?.stores?.preview,
            parcelImages?.stores?.capture,
            parcelImages?.stores?.barcode,
            parcelImages?.stores?.ocr
        ).forEach {
            if (it.url != null || it.bitmap != null || it.file != null) {
                images.add(it)
            }
        }

        // Replaces the pager's content with this parcel's images.
        photoAdapter?.updateList(images)
    }

    /**
     * A long snackbar with fixed side and bottom margins and rounded corners, shown from the
     * binding root.
     */
    fun showMessage(message: String) {
        val snackbar = SnackbarUtils.long(binding.root, message)
            .margins(100, 0, 100, 35)
            .radius(20f)
        snackbar.show()
    }
}
