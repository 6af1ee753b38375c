/*
 * Shows one parcel, found by the parcelId argument in the batch already loaded in the activity's
 * shared view model. Each state rebuilds a photo item and a details item. A tap on the photo opens
 * the pager with the parcel and barcode photos, and a tap on the signature goes through
 * showSignature, whose result observeSignature opens.
 */
package galvito.android.modules.outbounds.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.lists.ViewState
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageType
import com.galvito.sync.date.DateUtils.toLocalDateTime
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOutboundParcelHistoryDetailsBinding
import galvito.android.modules.outbounds.ui.items.HistoryParcelCaptureItem
import galvito.android.modules.outbounds.ui.items.HistoryParcelDetailsItem
import galvito.android.modules.outbounds.viewmodel.history.OutboundHistoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * One parcel of the batch loaded by the details screen: its photo and its details.
 */
@AndroidEntryPoint(BaseFragment::class)
class OutboundHistoryParcelDetailsFragment : Hilt_OutboundHistoryParcelDetailsFragment() {

    private val binding by viewBinding(FragmentOutboundParcelHistoryDetailsBinding::bind)
    private val viewModel: OutboundHistoryViewModel by activityViewModels()
    private val args: OutboundHistoryParcelDetailsFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_outbound_parcel_history_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned to the base fragment's root before the observers start.
        root = binding.root

        // Opens the signature dialog once a signature requested from the details item arrives.
        observeSignature(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state is handled again, so a reloaded batch also updates this screen.
                viewModel.viewStateFlow.collectLatest { state ->
                    val parcel = (state.batch as? ViewState.Loaded)?.data?.find { it.id == args.parcelId }
                        ?: return@collectLatest
                    // Reached only when the batch is loaded and holds the parcel; otherwise the
                    // list keeps its previous models, which are empty on a new view.
                    binding.recyclerView.withModels {
                        HistoryParcelCaptureItem(parcel.parcelBoxPhotoUrl).apply {
                            // Both photos go to the pager, the parcel photo first and the barcode
                            // photo second.
                            onClick = {
                                showImageDialog(
                                    listOf(
                                        ImageStore(ImageType.PARCEL, false, parcel.parcelBoxPhotoUrl),
                                        ImageStore(ImageType.BARCODE, false, parcel.parcelBarcodePhotoUrl)
                                    )
                                )
                            }
                        }.addTo(this)
                        // Carries the same fields as the batch header, plus this parcel's tracking
                        // number and barcode.
                        HistoryParcelDetailsItem(
                            tenantName = parcel.tenantName,
                            receiverName = parcel.recipientName,
                            addressLine = parcel.recipientAddressLine1,
                            country = parcel.recipientCountry,
                            postCode = parcel.recipientPostcode,
                            courier = parcel.courierName,
                            callSign = parcel.courierCallSign,
                            loggedInBy = parcel.loggedInByName,
                            loggedInByTime = parcel.loggedIn.toLocalDateTime(),
                            loggedOutBy = parcel.loggedOutByName,
                            loggedOutByTime = parcel.loggedOut?.toLocalDateTime(),
                            trackingNumber = parcel.trackingNumber,
                            barcode = parcel.barcode,
                        ).apply { onSignatureClick = { showSignature(viewModel) } }.addTo(this)
                    }
                }
            }
        }
    }
}
