/*
 * Displays the details of one parcel held in the offline history state, using the view model
 * shared with the activity. Setup runs before the state observer starts: it wires the toolbar to
 * navigation and creates the photo pager. Each state emission looks up the parcel whose id equals
 * the selected id, then fills the text fields, the photo pager and the tag chips. Tapping a photo
 * reads the current state again to open a capture dialog. The pager adapter is kept from view
 * setup until the fragment is destroyed.
 */
package galvito.android.modules.history.ui.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galvito.core.ui.atoms.Tag
import com.galvito.core.ui.base.viewBinding
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentOfflineParcelBinding
import galvito.android.modules.history.model.offline.OfflineParcelItem
import galvito.android.modules.history.mvi.offline.OfflineHistoryState
import galvito.android.modules.history.viewmodel.OfflineHistoryViewModel
import galvito.android.modules.parcels.ui.ParcelCaptureDialog
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class OfflineParcelFragment : Hilt_OfflineParcelFragment() {

    private val binding: FragmentOfflineParcelBinding by viewBinding(
        FragmentOfflineParcelBinding::bind
    )

    /**
     * Scoped to the activity, so the parcel list and the selected id come from state shared with
     * other screens of the same activity.
     */
    val viewModel: OfflineHistoryViewModel by activityViewModels()

    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses attachToRoot false because the fragment manager adds the returned root to the
        // container itself.
        return FragmentOfflineParcelBinding.inflate(
            inflater,
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeViewState()
    }

    /**
     * Nothing is rendered when parcels is null or no id matches. For example, with
     * selectedParcelId 7 and parcels with ids 3 and 5, the views keep whatever they showed before.
     */
    private fun observeViewState() = viewModel.observe(viewLifecycleOwner, { viewState ->
        val parcel = viewState.parcels?.find { it.id == viewState.selectedParcelId } ?: return@observe

        renderFields(parcel)
        renderCaptures(parcel)
        renderChips(viewState, parcel)
    })

    private fun setupView() {
        setupToolbar()

        // Runs before observation begins, so photoAdapter is already set when renderCaptures first
        // calls it.
        setupCaptures()
    }

    private fun setupToolbar() {
        val navController = findNavController()

        // Top-level destinations come from the graph's start destination, there is no drawer, and
        // the fallback returns false, so an Up action the controller cannot handle is reported as
        // unhandled.
        val appBarConfig = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener({ false })
            .build()

        binding.collapsingToolbarLayout.setupWithNavController(
            binding.toolbar,
            navController,
            appBarConfig
        )
    }

    private fun setupCaptures() {
        photoAdapter = PhotoViewIndicatorAdaptor(::displayPhotoDialog)

        binding.viewpagerCaptures.adapter = photoAdapter

        // Links the page indicator to the pager so the dots follow the current capture.
        binding.indicator.setViewPager2(binding.viewpagerCaptures)
    }

    private fun renderFields(parcel: OfflineParcelItem) {
        binding.inputEditLoggedIn.setText(
            resources.getString(
                R.string.parcel_date,
                parcel.loggedInOnDate,
                parcel.loggedInOnTime
            )
        )

        binding.inputEditLoggedInBy.setText(
            resources.getString(
                R.string.string_pair,
                parcel.loggedInBy?.firstName,
                parcel.loggedInBy?.lastName
            )
        )

        binding.inputEditBarcode.setText(parcel.barcodes?.barcodeOne)

        binding.inputEditTracking.setText(parcel.trackingNumber)

        binding.inputEditCourier.setText(parcel.courier)

        binding.inputEditNotes.setText(parcel.notes)

        binding.inputEditDocumentId.setText(parcel.docId?.toString())

        // Falls back to the text "1" when quantity is null, but the quantity layout is then hidden
        // by the check below, so the fallback is not visible.
        binding.inputEditQuantity.setText(parcel.quantity?.toString() ?: "1")

        binding.inputEditLocation.setText(parcel.location)

        binding.inputEditDropoffLocation.setText(parcel.dropoffLocation)

        binding.inputEditSize.setText(parcel.size)

        // Each layout is hidden only when its source value is null, so an empty string still shows
        // an empty field. The barcode row depends on the barcodes object, not on barcodeOne.
        binding.inputLayoutBarcode.visibility = run {
            if (parcel.barcodes != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutTracking.visibility = run {
            if (parcel.trackingNumber != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutCourier.visibility = run {
            if (parcel.courier != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutNotes.visibility = run {
            if (parcel.notes != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutLocation.visibility = run {
            if (parcel.location != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutDropoffLocation.visibility = run {
            if (parcel.dropoffLocation != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutDocumentId.visibility = run {
            if (parcel.docId != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutQuantity.visibility = run {
            if (parcel.quantity != null) View.VISIBLE
            else View.GONE
        }
        binding.inputLayoutSize.visibility = run {
            if (parcel.size != null) View.VISIBLE
            else View.GONE
        }
    }

    private fun renderCaptures(parcel: OfflineParcelItem) {
        // Pager order is capture, OCR, barcode. An image is kept if it has a url, a bitmap or a
        // file.
        val images = listOfNotNull(
            parcel.captureImage,
            parcel.ocrImage,
            parcel.barcodeImage,
        ).filter { it.url != null || it.bitmap != null || it.file != null }

        photoAdapter?.updateList(images)
        // The placeholder is hidden only when all three images exist and none has error set. If
        // the barcode image is null, the placeholder still shows while the pager shows the other
        // two images.
        binding.imageUnavailable.visibility = run {
            val available =
                parcel.ocrImage != null && !parcel.ocrImage.error &&
                    parcel.barcodeImage != null && !parcel.barcodeImage.error &&
                    parcel.captureImage != null && !parcel.captureImage.error

            if (available) View.GONE
            else View.VISIBLE
        }
    }

    private fun renderChips(
        viewState: OfflineHistoryState,
        parcel: OfflineParcelItem
    ) {
        // Visibility follows the parcel's tag ids, not how many of them match known tags.
        binding.chipGroup.visibility = run {
            if (parcel.tags.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        }

        // Chips are built only while the group is empty, so repeated emissions add no duplicates.
        // Chips already built are not refreshed later. If the tag list is still empty, a later
        // emission builds them.
        if (binding.chipGroup.childCount == 0 && viewState.tags.isNotEmpty()) {
            viewState.tags.filter {
                parcel.tags?.contains(it.id) ?: false
            }.forEach {
                val tag = Tag(requireContext())
                tag.tagId = it.id
                tag.text = it.name
                tag.setColorHex(it.colourHex)
                tag.isChecked = true
                tag.isClickable = false

                binding.chipGroup.addView(tag)
            }
        }

        binding.chipGroup.isClickable = false
    }

    /**
     * Reads the state directly instead of through the observer. Images are ordered OCR, barcode,
     * capture, and file-only images are left out, so the dialog can show fewer photos than the
     * pager.
     */
    private fun displayPhotoDialog() {
        val viewState = viewModel.state
        val parcel = viewState.parcels?.find { it.id == viewState.selectedParcelId } ?: return

        val images = listOfNotNull(
            parcel.ocrImage,
            parcel.barcodeImage,
            parcel.captureImage,
        ).filter { it.url != null || it.bitmap != null }

        val dialog = ParcelCaptureDialog(requireContext())
        dialog.show()
        dialog.setPhotos(images)
    }

    override fun onDestroy() {
        // Drops the adapter reference when the fragment is destroyed.
        photoAdapter = null

        super.onDestroy()
    }
}
