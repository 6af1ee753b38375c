/*
 * Shows one batch from the activity's shared view model. The batch is fetched only if none is
 * loaded, then each state rebuilds an Epoxy list with a header taken from the first parcel and one
 * row per parcel. Taps dispatch intents rather than navigating here. The top-level helpers for
 * signatures and the photo dialog are shared with the parcel details screen: showSignature shows a
 * loaded signature or requests one, and observeSignature opens the dialog once a requested
 * signature arrives.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.airbnb.epoxy.EpoxyController
import com.galvito.api.dto.outbound.AugmentedOutboundParcelDto
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.lists.ViewState
import com.galvito.core.ui.molecules.list.LoadingItem
import com.galvito.core.ui.molecules.list.screen.ScreenErrorItem
import com.galvito.core.ui.molecules.list.screen.ScreenNoNetworkItem
import com.galvito.imaging.models.ImageStore
import com.galvito.sync.date.DateUtils.toLocalDateTime
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundHistoryDetailsBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.outbounds.mvi.history.BatchType
import galvito.android.modules.outbounds.mvi.history.OutboundHistoryIntent
import galvito.android.modules.outbounds.ui.items.HistoryDetailsHeaderItem
import galvito.android.modules.outbounds.ui.items.HistoryParcelItem
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One batch: a header with its recipient, courier and dates, then its parcels. A tap on a parcel
 * opens its details.
 */
@AndroidEntryPoint(BaseFragment::class)
class OutboundHistoryDetailsFragment : Hilt_OutboundHistoryDetailsFragment() {

    private val binding by viewBinding(FragmentOutboundHistoryDetailsBinding::bind)
    private val viewModel: OutboundHistoryViewModel by activityViewModels()
    private val args: OutboundHistoryDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_outbound_history_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned to the base fragment's root before the observers start.
        root = binding.root
        val type = BatchType.find(args.type)

        // A new view keeps the batch already loaded; the parcel details screen reads the same one.
        if (viewModel.viewStateFlow.value.batch == null) fetch(type)

        // Opens the signature dialog when a signature requested from the header arrives.
        observeSignature(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every state rebuilds the whole model list through withModels.
                viewModel.viewStateFlow.collectLatest { state ->
                    binding.recyclerView.withModels { buildModels(state.batch, type) }
                }
            }
        }
    }

    /**
     * The retry actions of the error screens call this too, with the same batch id and type.
     */
    private fun fetch(type: BatchType) = viewModel.dispatch(OutboundHistoryIntent.FetchBatch(args.batchId, type))

    /**
     * Maps the batch's ViewState to models. Loaded builds the header and rows; ConnectionError and
     * Error show screens whose retry calls fetch again; Loading, or a batch not yet set, shows a
     * spinner.
     */
    private fun EpoxyController.buildModels(batch: ViewState<List<AugmentedOutboundParcelDto>>?, type: BatchType) {
        when (batch) {
            is ViewState.Loaded -> {
                // Recipient, courier and log details for the header come from the first parcel
                // only; an empty loaded list shows neither a header nor rows.
                batch.data.firstOrNull()?.let { first ->
                    HistoryDetailsHeaderItem(
                        tenantName = first.tenantName,
                        receiverName = first.recipientName,
                        addressLine = first.recipientAddressLine1,
                        country = first.recipientCountry,
                        postCode = first.recipientPostcode,
                        courier = first.courierName,
                        callSign = first.courierCallSign,
                        loggedInBy = first.loggedInByName,
                        loggedInByTime = first.loggedIn.toLocalDateTime(),
                        loggedOutBy = first.loggedOutByName,
                        loggedOutByTime = first.loggedOut?.toLocalDateTime(),
                    ).apply { onSignatureClick = { showSignature(viewModel) } }.addTo(this)
                }
                batch.data.forEach { parcel ->
                    HistoryParcelItem(
                        parcelId = parcel.id,
                        loggedOutDate = parcel.loggedOut?.toLocalDateTime(),
                        ocrUrl = parcel.parcelBoxPhotoUrl,
                        courier = parcel.courierName,
                        barcode = parcel.barcode,
                        trackingNumber = parcel.trackingNumber,
                    ).apply {
                        // This only dispatches; the activity follows the navigation event the view
                        // model posts.
                        onClick = { viewModel.dispatch(OutboundHistoryIntent.ParcelSelected(parcel.id, type)) }
                    }.addTo(this)
                }
            }
            is ViewState.ConnectionError -> ScreenNoNetworkItem({ fetch(type) }).addTo(this)
            is ViewState.Error -> ScreenErrorItem({ fetch(type) }).addTo(this)
            is ViewState.Loading, null -> LoadingItem().addTo(this)
        }
    }
}

/**
 * Shows the batch's signature: the one already loaded, or the one the view model loads now.
 */
internal fun Fragment.showSignature(viewModel: OutboundHistoryViewModel) {
    // With a signature already in the state, the dialog opens at once; otherwise the Signature
    // intent is dispatched and observeSignature shows the result when it arrives.
    viewModel.viewStateFlow.value.signature?.let { showImageDialog(listOf(it)) }
        ?: viewModel.dispatch(OutboundHistoryIntent.Signature)
}

/**
 * Opens the image dialog when a signature arrives after this view was created.
 */
internal fun Fragment.observeSignature(viewModel: OutboundHistoryViewModel) {
    // Starts from the signature present now, so recreating the view does not reopen a dialog for a
    // signature shown earlier.
    var shown = viewModel.viewStateFlow.value.signature
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.viewStateFlow.collectLatest { state ->
                if (state.signature != null && state.signature != shown) {
                    shown = state.signature
                    showImageDialog(listOf(state.signature))
                }
            }
        }
    }
}

/**
 * Pager dialog of the given images; images without a url, bitmap or file are left out.
 */
internal fun Fragment.showImageDialog(images: List<ImageStore>) {
    // Created before the binding so that the close button's listener can dismiss it.
    val dialog = AlertDialog.Builder(requireContext()).create()
    val photoAdapter = PhotoViewIndicatorAdaptor()
    val photoView = LayoutPhotoPagerBinding.inflate(layoutInflater).apply {
        btnClose.setOnClickListener { dialog.dismiss() }
        viewPager.adapter = photoAdapter
        indicator.setViewPager2(viewPager)
    }
    dialog.setView(photoView.root)
    dialog.show()
    // Pager height is 45% of the screen height.
    photoView.viewPager.layoutParams = photoView.viewPager.layoutParams.apply {
        height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
    }
    photoAdapter.updateList(images)
}
