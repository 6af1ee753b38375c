/*
 * Shows one tab of parcel history as a paged list, fed by either synced history or pending parcels
 * depending on a mode argument, and shows a parcel's images in a popup pager. onViewCreated runs
 * setupView before observeState, because observeState attaches to the controller that setupView
 * creates. Two sources drive the progress bar: the view model's loading flag and the controller's
 * refresh load state. An image click opens a fresh dialog and fills it with that parcel's usable
 * image variants, and onDestroyView drops every view-bound reference.
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentHistoryTabBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.history.mvi.HistoryIntent
import galvito.android.modules.history.viewmodel.HistoryViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_HistoryTabFragment as a subclass of the given BaseFragment, so this class
 * gets injection and the base behaviour through that generated parent.
 */
@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class HistoryTabFragment : Hilt_HistoryTabFragment() {

    private val binding by viewBinding(FragmentHistoryTabBinding::bind)
    /**
     * Scoped to the nav_graph_history back stack entry, so every tab inside that graph shares one
     * HistoryViewModel.
     */
    private val viewModel by hiltNavGraphViewModels<HistoryViewModel>(R.id.nav_graph_history)

    /**
     * Dialog state is rebuilt on each image click and cleared in onDestroyView.
     */
    private var photoView: LayoutPhotoPagerBinding? = null
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    private var photoDialog: AlertDialog? = null

    /** The controller that builds the list of parcels */
    private var controller: PagedParcelSelectController? = null

    @Inject
    lateinit var imageDelegate: ImageDelegate

    /**
     * Chooses which paged flow of the view model feeds the list; the choice is passed in through
     * create.
     */
    enum class HistoryTabMode {
        SYNCED,
        UNSYNCED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHistoryTabBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = binding.root

        // If observeState ran first, controller would still be null and the load-state observer
        // would be skipped silently.
        setupView()
        observeState()
    }

    private fun setupView() {
        photoAdapter = PhotoViewIndicatorAdaptor()
        setupRecyclerView()
    }

    private fun observeState() {
        // Throws if the fragment was built without create, since requireArguments fails on missing
        // arguments and a null value cannot be cast to HistoryTabMode.
        val mode = requireArguments().getSerializable(BUNDLE_PARAM_MODE) as HistoryTabMode
        viewModel.observe(
            viewLifecycleOwner,
            state = { uiState ->
                binding.progressBar.visibility = if (uiState.loading) View.VISIBLE else View.GONE
            },
            sideEffect = { _ -> }
        )

        // This collector and the state callback above both write the progress bar, so whichever
        // emits last decides its visibility.
        controller?.loadStateFlow?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A refresh in Loading shows the bar, and NotLoading or Error hides it, even
                    // while append pages are still loading.
                    it.collectLatest { loadState ->
                        binding.progressBar.visibility =
                            if (loadState.refresh is LoadState.Loading &&
                                !loadState.refresh.endOfPaginationReached
                            ) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }
        }

        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on
        // return. collectLatest cancels a pending submitData when newer paging data arrives.
        when (mode) {
            HistoryTabMode.SYNCED -> {
                val pagedHistoryData = viewModel.pagedHistory
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        pagedHistoryData.collectLatest { pagingData ->
                            controller?.submitData(pagingData)
                        }
                    }
                }
            }

            HistoryTabMode.UNSYNCED -> {
                val pendingParcelsPaged = viewModel.pagedPendingParcels
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        pendingParcelsPaged.collectLatest { pagingData ->
                            controller?.submitData(pagingData)
                        }
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        val pagedParcelsController = PagedParcelSelectController(
            context = requireContext(),
            imageDelegate = imageDelegate,
            onClick = { data ->
                (data as? ParcelSelectionItem)?.let {
                    // Only ParcelSelectionItem clicks reach the view model, and the debounced
                    // dispatch absorbs rapid repeated taps.
                    viewModel.dispatchDebounce(HistoryIntent.SelectParcel(it.id))
                }
            },
            onLongClick = { _ -> },
            onImageClick = { img ->
                displayPhotoDialog()
                renderParcelCapture(img)
            }
        )

        binding.recyclerViewHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewHistory.setController(pagedParcelsController)
        controller = pagedParcelsController
    }

    private fun displayPhotoDialog() {
        // Dismissing the old dialog before replacing it keeps at most one photo dialog on screen.
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        photoView = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context)).also { binding ->
            binding.btnClose.setOnClickListener {
                photoDialog?.dismiss()
            }
            binding.viewPager.adapter = photoAdapter
            binding.indicator.setViewPager2(binding.viewPager)
            photoDialog?.setView(binding.root)
            // The height is set after show so the pager ends up at 45 percent of the screen
            // height, for example 900 px on a 2000 px tall display.
            photoDialog?.show()
            binding.viewPager.updateLayoutParams {
                height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            }
        }
    }

    /**
     * Does nothing unless the dialog is showing; onImageClick always calls displayPhotoDialog
     * first, so the check normally passes.
     */
    private fun renderParcelCapture(img: ImageEntityStore?) {
        val dialog = photoDialog
        if (dialog != null && dialog.isShowing) {
            val ocr = img?.stores?.ocr
            val preview = img?.stores?.preview
            val barcode = img?.stores?.barcode
            val capture = img?.stores?.capture
            // Every image is either missing or failed
            if (
                (ocr?.error == true || ocr?.error == null) &&
                (barcode?.error == true || barcode?.error == null) &&
                (capture?.error == true || capture?.error == null) &&
                (preview?.error == true || preview?.error == null)
            ) {
                // Reached when each of the four stores is null or has error true. A null img
                // therefore falls here, while a single preview with error false takes the else
                // branch.
                dialog.dismiss()
                showMessage(
                    requireContext()
                        .resources
                        .getString(R.string.outbound_collect_select_parcels_error_image),
                    binding.root
                )
            } else {
                // Images are shown in the order preview, capture, barcode, ocr. An entry is
                // dropped when it has neither a url nor a bitmap to display.
                photoAdapter?.updateList(
                    listOfNotNull(
                        preview,
                        capture,
                        barcode,
                        ocr
                    ).filter { item ->
                        item.url != null || item.bitmap != null
                    }
                )
            }
        }
    }

    /**
     * The photo dialog is closed and all view-bound references are dropped with the view.
     * displayPhotoDialog builds a new dialog on the next image click.
     */
    override fun onDestroyView() {
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null
        controller = null
        photoAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val BUNDLE_PARAM_MODE = "bundle_param_mode"

        /**
         * The enum is Serializable, so it can go into the arguments bundle and survive fragment
         * recreation. observeState reads it back with getSerializable.
         */
        internal fun create(mode: HistoryTabMode) = HistoryTabFragment().apply {
            arguments = bundleOf(BUNDLE_PARAM_MODE to mode)
        }
    }
}
