/*
 * Shows a paged, selectable list of parcels whose selection state lives in a HandleViewModel
 * shared across the handle navigation graph. Row clicks, long clicks, select-all, search and
 * filter changes are sent to the view model as intents or search calls. View state comes back two
 * ways: through observe, which drives the select-all checkbox, and through pagedSelectionFlow,
 * which feeds the list controller. An image tap opens a dialog with a pager over the parcel's
 * available images. setupView must run before observeViewState, because paged data only reaches
 * the list once the controller exists.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentBatchSelectionBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.handle.mvi.handle.HandleIntent
import galvito.android.modules.handle.viewmodel.HandleViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HandleParcelSelectionFragment : Hilt_HandleParcelSelectionFragment() {
    /**
     * Scoped to the nav_graph_handle graph, so every fragment in that graph shares this instance
     * and its selection and filter state.
     */
    private val viewModel: HandleViewModel by hiltNavGraphViewModels(R.id.nav_graph_handle)
    private val binding by viewBinding(FragmentBatchSelectionBinding::bind)

    /**
     * Created in setupView and cleared in onDestroy; paged data is submitted only while it is
     * non-null.
     */
    private var controller: PagedParcelSelectController? = null

    @Inject
    lateinit var imageDelegate: ImageDelegate
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    /**
     * Holds at most one photo dialog; displayPhotoDialog dismisses the previous one before
     * replacing it.
     */
    var photoDialog: androidx.appcompat.app.AlertDialog? = null
    private var photoView: LayoutPhotoPagerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return FragmentBatchSelectionBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // The fallback lambda returns false, so navigate-up is not handled there when the
        // controller cannot go up.
        val appBarConfiguration = AppBarConfiguration(navController.graph) {
            return@AppBarConfiguration false
        }
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        this.navController = navController
        setupView()
        observeViewState()
    }

    private fun observeViewState() {
        viewModel.observe(viewLifecycleOwner, { state ->
            val selectAll = state.selectedParcels.size >= state.totalParcels
            // The box is checked once the selected count reaches the total. With 5 of 5 selected
            // it is checked. With 0 of 0 it is also checked, and the label shows the deselect
            // text.
            binding.checkboxSelectAll.isChecked = selectAll
            binding.checkboxSelectAll.setHeading(
                if (selectAll) {
                    resources.getString(R.string.collect_manual_deselect_all)
                } else {
                    resources.getString(R.string.collect_manual_select_all)
                }
            )
        }, {})

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older paging snapshot when a newer one arrives; the
            // collection stops with the view lifecycle.
            viewModel.pagedSelectionFlow.collectLatest {
                controller?.submitData(it)
            }
        }
    }

    private fun setupView() {
        binding.apply {
            setupToolbar()
            photoAdapter = PhotoViewIndicatorAdaptor()
            // Image taps open the dialog before rendering, because renderParcelCapture does
            // nothing unless the dialog is showing.
            controller = PagedParcelSelectController(
                context = requireContext(),
                imageDelegate = imageDelegate,
                onClick = {
                    viewModel.dispatch(HandleIntent.ParcelClicked(it.id))
                },
                onLongClick = {
                    viewModel.dispatch(HandleIntent.ParcelLongClicked(it.id))
                },
                onImageClick = {
                    displayPhotoDialog()
                    renderParcelCapture(it)
                }
            )
            recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
            controller?.let { recyclerViewParcels.setController(it) }
            btnFinish.setOnClickListener { navController?.navigateUp() }
            checkboxSelectAll.setOnClickListener { onSelectAllClicked() }
            checkboxSelectAll.setOnClickListener { onSelectAllClicked() }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_search)
        binding.toolbar.menu.findItem(R.id.item_filter).apply {
            isVisible = true
            setOnMenuItemClickListener {
                displayFilterSideSheet()
                return@setOnMenuItemClickListener true
            }
        }
        // The search item's action view is expected to be a SearchView. Its width is capped at 70%
        // of the screen, for example 756px on a 1080px-wide display.
        val searchView = MenuItemCompat.getActionView(binding.toolbar.menu.findItem(R.id.item_search)) as SearchView
        searchView.maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView takes no further action.
            override fun onQueryTextSubmit(filter: String): Boolean {
                viewModel.searchParcel(filter)
                hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Clearing the text restores the unfiltered list; partial text does not search
                // until it is submitted.
                if (newText.isEmpty()) {
                    viewModel.searchParcel("")
                }
                return false
            }
        })
        // Reopening the search view with an empty query also resets the search.
        searchView.setOnSearchClickListener {
            val search = searchView.query
            if (search.isEmpty()) {
                viewModel.searchParcel("")
            }
        }
    }

    private fun displayFilterSideSheet() {
        // The filter is passed as a flow derived from view state, so the side sheet can follow
        // filter changes made while it is open.
        val sideSheet = HandleFilterParcelsSideSheet(
            context = requireContext(),
            isDropoffLocationEnabled = viewModel.state.dropoffEnabled,
            searchFilter = viewModel.stateFlow.map { it.parcelFilter }
        )
        sideSheet.onTagClick = { filter, state ->
            viewModel.dispatch(HandleIntent.FilterByTag(filter, state))
        }
        sideSheet.onDropoffLocationClick = { filter, state ->
            viewModel.dispatch(HandleIntent.FilterByDropoffLocation(filter, state))
        }
        // Typed filter text goes through dispatchDebounce, while tag, location and reset clicks
        // are dispatched immediately.
        sideSheet.filterTags = {
            viewModel.dispatchDebounce(HandleIntent.FilterTags(it))
        }
        sideSheet.filterDropoffLocations = {
            viewModel.dispatchDebounce(HandleIntent.FilterDropoffLocations(it))
        }
        sideSheet.onReset = {
            viewModel.dispatch(HandleIntent.ResetParcelFilter)
        }
        sideSheet.show()
    }

    private fun onSelectAllClicked() {
        viewModel.dispatch(HandleIntent.SelectAllClick)
    }

    private fun displayPhotoDialog() {
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        // The binding is inflated anew each time, but it reuses photoAdapter, so the image list
        // survives between dialogs.
        photoView = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context)).apply {
            btnClose.setOnClickListener {
                photoDialog?.dismiss()
            }
            viewPager.adapter = photoAdapter
            indicator.setViewPager2(viewPager2 = viewPager)
        }
        photoDialog?.setView(photoView?.root)
        photoDialog?.show()
        // The pager height is set after show, to 45% of the screen height; for example, 2000px
        // gives 900.
        photoView?.viewPager?.let { viewPager ->
            viewPager.layoutParams = viewPager.layoutParams?.apply {
                height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            }
        }
    }

    private fun renderParcelCapture(imageEntityStore: ImageEntityStore?) {
        when {
            // Image results that arrive after the dialog is closed are ignored.
            photoDialog?.isShowing != true -> Unit
            // Every image store is either missing or failed
            imageEntityStore?.stores?.ocr?.error != false && imageEntityStore?.stores?.barcode?.error != false &&
                    imageEntityStore?.stores?.capture?.error != false && imageEntityStore?.stores?.preview?.error != false -> {
                // Each check uses error != false, which is true when the store, its entry or the
                // error flag is null, or when the error is true. A null imageEntityStore therefore
                // lands here, closing the dialog and showing the error message.
                photoDialog?.dismiss()
                val message =
                    requireContext().resources.getString(R.string.outbound_collect_select_parcels_error_image)
                showMessage(message)
            }

            else -> {
                val store = imageEntityStore?.stores
                // Images are ordered preview, capture, barcode, ocr. Missing entries are dropped,
                // as are entries with neither a URL nor a bitmap.
                val images = listOfNotNull(
                    store?.preview,
                    store?.capture,
                    store?.barcode,
                    store?.ocr
                ).filter { it.url != null || it.bitmap != null }
                photoAdapter?.updateList(images)
            }
        }
    }

    override fun onDestroy() {
        // Releases the controller, adapter, dialog and dialog binding, so none of them outlive the
        // fragment.
        controller = null
        photoAdapter = null
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null
        super.onDestroy()
    }

    fun showMessage(message: String) {
        // Shows a long-duration snackbar on the fragment's root view, styled with fixed margins
        // and a rounded corner radius.
        SnackbarUtils.long(binding.root, message)
            .margins(100, 0, 100, 35)
            .radius(20f)
            .show()
    }
}
