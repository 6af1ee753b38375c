/*
 * Shows the details of one parcel chosen from the history state held by the activity-scoped
 * HistoryViewModel. Each view state emission looks up the parcel whose id matches
 * selectedParcelId. If it is found, the emission fills the text fields, photo pager, tag chips and
 * size radio group from it; with no match nothing is rendered. The pager adapter is built once in
 * setupView. Tapping a photo looks the same parcel up again from the current state and opens a
 * CaptureDialog. The adapter field is cleared in onStop and restored from the pager in onStart.
 */
package galvito.android.modules.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.data.entities.rest.ParcelSizeEnum
import galvito.android.databinding.FragmentParcelBinding
import galvito.android.modules.base.viewBinding
import galvito.android.modules.history.intents.HistoryViewState
import galvito.android.modules.history.model.ParcelItem
import galvito.android.modules.history.ui.adapters.PhotoViewIndicatorAdaptor
import galvito.android.modules.history.viewmodels.HistoryViewModel
import galvito.android.modules.ui.atoms.Tag

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class ParcelFragment : Hilt_ParcelFragment()  {

    /**
     * Binds FragmentParcelBinding to the fragment_parcel view already inflated in onCreateView
     * rather than inflating its own.
     */
    private val binding by viewBinding(FragmentParcelBinding::bind)

    /**
     * Scoped to the activity, so this fragment reads the same state instance as any other fragment
     * of that activity that uses activityViewModels.
     */
    val viewModel: HistoryViewModel by activityViewModels()

    /**
     * Nullable because onStop clears it, which is why renderCaptures reaches it with a safe call.
     */
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the binding delegate then binds to the
        // returned view.
        return inflater.inflate(R.layout.fragment_parcel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs before observing, so the pager already has its adapter when the first state
        // is rendered.
        setupView()
        observeViewState()
    }

    private fun observeViewState() {
        // Tied to viewLifecycleOwner, so the observer is removed with the view and never writes to
        // a destroyed binding.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.parcels
                ?.firstOrNull { it.id == viewState.selectedParcelId }
                ?.let { parcel ->
                    renderFields(parcel)                    // set fields
                    renderCaptures(parcel)                  // set captures (photos)
                    renderChips(viewState, parcel)          // configure tags/chips
                    renderParcelType(parcel)                // set parcel type
                }
        }
    }

    private fun setupView() {
        setupToolbar()
        setupCaptures()
    }

    private fun setupToolbar() {
        val navController = findNavController()
        // With the whole graph passed, only its start destination is top-level; on any other
        // destination the toolbar shows an Up button handled by the nav controller.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, appBarConfiguration)
    }

    private fun setupCaptures() {
        // The callback ignores which page was tapped; the dialog always gets every usable photo of
        // the selected parcel.
        photoAdapter = PhotoViewIndicatorAdaptor { displayPhotoDialog() }
        binding.viewpagerCaptures.adapter = photoAdapter
        binding.indicator.setViewPager2(binding.viewpagerCaptures)
    }

    private fun renderFields(parcel: ParcelItem) {

        // set date
        binding.inputEditLoggedIn.setText(resources.getString(R.string.history_parcel_date, parcel.loggedInOnDate, parcel.loggedInOnTime))

        // set first and last name only
        binding.inputEditLoggedInBy.setText(resources.getString(R.string.string_pair, parcel.loggedInBy?.firstName, parcel.loggedInBy?.lastName))

        // set other fields
        binding.inputEditBarcode.setText(parcel.barcodes?.barcodeOne)
        binding.inputEditTracking.setText(parcel.trackingNumber)
        binding.inputEditCourier.setText(parcel.courier)
        binding.inputEditNotes.setText(parcel.notes)

        // render layouts as gone if they're null
        binding.inputLayoutBarcode.isVisible = parcel.barcodes != null
        binding.inputLayoutTracking.isVisible = parcel.trackingNumber != null
        binding.inputLayoutCourier.isVisible = parcel.courier != null
        binding.inputLayoutNotes.isVisible = parcel.notes != null
    }

    private fun renderCaptures(parcel: ParcelItem) {

        // Keeps the order capture, OCR, barcode and drops missing images and any with neither url
        // nor bitmap; e.g. a parcel with only an OCR image holding a url gives a one-page pager.
        val photos = listOfNotNull(
            parcel.captureImage,
            parcel.ocrImage,
            parcel.barcodeImage
        ).filter { it.url != null || it.bitmap != null }

        // Skipped while photoAdapter is null, which it is from onStop until onStart.
        photoAdapter?.updateList(photos)

        // Shown only when all three images exist and report an error; if any image is null its
        // ?.error == true is false, so the message stays hidden.
        binding.imageUnavailable.isVisible =
            parcel.ocrImage?.error == true &&
            parcel.barcodeImage?.error == true &&
            parcel.captureImage?.error == true
    }

    private fun renderChips(viewState: HistoryViewState, parcel: ParcelItem) {

        // render chips
        binding.chipGroup.isVisible = parcel.tags?.isNotEmpty() == true
        // Chips are built only while the group is empty, so repeated emissions add no duplicates;
        // only tags whose id appears in parcel.tags are added.
        if (binding.chipGroup.childCount == 0 && viewState.tags.isNotEmpty()) {
            viewState.tags
                .filter { parcel.tags?.contains(it.id) == true }
                .forEach { tag ->
                    binding.chipGroup.addView(
                        Tag(requireContext()).apply {
                            tagId = tag.id
                            text = tag.name
                            colorHex = tag.colourHex
                            isChecked = true
                            isClickable = false
                        }
                    )
                }
        }

        // disable all selections/clicks
        binding.chipGroup.isClickable = false
    }

    private fun renderParcelType(parcel: ParcelItem) {
        // The scroll view is hidden when no size is set; otherwise the when covers all four
        // ParcelSizeEnum values.
        binding.scrollviewTypes.isGone = parcel.size == null
        parcel.size?.let {
            binding.radioGroup.check(
                when (it) {
                    ParcelSizeEnum.LETTER -> binding.radioLetter.id
                    ParcelSizeEnum.SMALL -> binding.radioSmall.id
                    ParcelSizeEnum.MEDIUM -> binding.radioMedium.id
                    ParcelSizeEnum.LARGE -> binding.radioLarge.id
                }
            )
        }
    }

    private fun displayPhotoDialog() {
        // Reads the latest state instead of a captured parcel and does nothing if there is no
        // state or the selected parcel is no longer in the list.
        val viewState = viewModel.viewState.value ?: return
        val parcel =
            viewState.parcels?.firstOrNull { it.id == viewState.selectedParcelId } ?: return
        // Same filter as renderCaptures, but in the order OCR, barcode, capture.
        val photos = listOfNotNull(
            parcel.ocrImage,
            parcel.barcodeImage,
            parcel.captureImage
        ).filter { it.url != null || it.bitmap != null }

        CaptureDialog(requireContext()).apply {
            show()
            setPhotos(photos)
        }
    }

    override fun onStart() {
        super.onStart()
        // Recovers the adapter set in setupCaptures so renders after a restart reach it again; the
        // safe cast gives null if the pager holds another adapter type.
        photoAdapter = binding.viewpagerCaptures.adapter as? PhotoViewIndicatorAdaptor
    }

    override fun onStop() {
        photoAdapter = null
        super.onStop()
    }
}
