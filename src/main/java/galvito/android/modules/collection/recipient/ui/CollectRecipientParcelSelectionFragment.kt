/*
 * Shows a full-screen dialog where a recipient's parcels are listed for selection. Row taps and
 * the select-all controls become intents sent to a view model shared across the collect navigation
 * graph. The view model's state stream then redraws the tenant header, the parcel list and the
 * select-all label. Tapping a parcel photo opens a separate alert dialog with a pager, which is
 * filled from that parcel's image store. Dismissing runs the caller's onDismiss callback, and
 * onDestroy releases every held reference.
 */
package galvito.android.modules.collection.recipient.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updateLayoutParams
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galvito.core.ui.base.viewBinding
import com.galvito.database.entities.tenant.TenantEntity
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mobile_utils.extension.capital
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.LayoutDialogManualCollectionBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.collection.recipient.mvi.CollectRecipientIntent
import galvito.android.modules.collection.recipient.viewmodel.CollectRecipientViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.ui.controller.ParcelSelectController
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The annotation names DialogFragment as the base that the generated Hilt_ superclass extends, so
 * this class is a DialogFragment with field injection.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class CollectRecipientParcelSelectionFragment : Hilt_CollectRecipientParcelSelectionFragment() {

    /**
     * Scoped to the nav_graph_collect back stack entry, so other destinations in that graph share
     * the same instance and its state outlives this dialog.
     */
    private val viewModel by hiltNavGraphViewModels<CollectRecipientViewModel>(R.id.nav_graph_collect)
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    private var photoView: LayoutPhotoPagerBinding? = null
    /**
     * Assigned in setupView and cleared in onDestroy; state updates that arrive while it is null
     * do not reach the list.
     */
    internal var controller: ParcelSelectController? = null
    private val binding: LayoutDialogManualCollectionBinding by viewBinding(LayoutDialogManualCollectionBinding::bind)
    /**
     * Holds at most one photo alert, because displayPhotoDialog dismisses the previous one before
     * creating another.
     */
    var photoDialog: AlertDialog? = null
    var onDismiss: (() -> Unit)? = null

    @Inject
    lateinit var imageDelegate: ImageDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen theme alone does not size the window, so onStart also stretches it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of super is discarded; the returned view is the freshly inflated layout root.
        super.onCreateView(inflater, container, savedInstanceState)
        return LayoutDialogManualCollectionBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // setupView must run first so that the controller exists when the first state is
        // collected.
        observeViewState()
    }

    /**
     *  Observes the view state
     */
    private fun observeViewState() = with(viewModel.viewStateFlow) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed, and it restarts on each resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectLatest { viewState ->
                    viewState.tenant?.let {
                        setupTenantDetails(it)
                    }

                    // Passes parcels through even when they are null, leaving the null handling to
                    // the controller.
                    controller?.setData(viewState.parcels)

                    viewState.parcels?.let {
                        // all() returns true for an empty list, so no parcels shows a checked box
                        // and the deselect-all text.
                        val areAllSelected = it.all { parcel -> parcel.selected }
                        binding.checkboxSelectAll.isChecked = areAllSelected
                        binding.textViewSelectAll.text =
                            if (areAllSelected) resources.getString(R.string.collect_manual_deselect_all)
                            else resources.getString(R.string.collect_manual_select_all)
                    }
                }
            }
        }
    }

    /**
     *  Sets up the view
     */
    private fun setupView() {
        photoAdapter = PhotoViewIndicatorAdaptor()

        val controller = ParcelSelectController(
            imageDelegate,
            {
                // The selection change happens in the view model; the row updates only when a new
                // state arrives.
                viewModel.dispatch(CollectRecipientIntent.ParcelSelected(it.id))
            },
            { item ->
                (item as? ParcelSelectionItem)?.let {
                    viewModel.dispatch(CollectRecipientIntent.OpenParcelDetails(it))
                }
            },
            { storeEntity ->
                displayPhotoDialog()
                // Must follow displayPhotoDialog, because renderParcelCapture does nothing unless
                // the dialog is showing.
                renderParcelCapture(storeEntity)
            })

        binding.recyclerViewParcels.setController(controller)
        this.controller = controller

        // The camera view and the finish button both just close this dialog, which triggers
        // onDismiss.
        binding.viewCamera.setOnClickListener { dismiss() }
        binding.btnFinish.setOnClickListener { dismiss() }
        binding.linearLayoutSelectAll.setOnClickListener { onSelectAllClicked() }
        // Clicking the checkbox toggles it locally first, but the next view state overwrites its
        // checked value.
        binding.checkboxSelectAll.setOnClickListener { onSelectAllClicked() }
    }

    /**
     *  On select all has been clicked, handles the selection
     */
    private fun onSelectAllClicked() {
        viewModel.dispatch(CollectRecipientIntent.SelectAll)
    }

    /**
     *  Sets the tenant details
     */
    private fun setupTenantDetails(tenant: TenantEntity) {
        // Joins the capitalised first and last names through the string_pair format.
        binding.textViewName.text = resources.getString(
            R.string.string_pair,
            tenant.firstName.capital(),
            tenant.lastName.capital()
        )
        binding.textViewRoom.text = tenant.room
    }

    /**
     *  Displays the photo dialog for the captured parcel image
     */
    private fun displayPhotoDialog() {
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        // Inflated without a parent; the alert dialog becomes its container through setView.
        val pagerBinding = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))
        photoView = pagerBinding
        pagerBinding.let {
            it.btnClose.setOnClickListener { photoDialog?.dismiss() }

            // The same adapter serves every dialog, so the pager can briefly show the previous
            // parcel's images until updateList runs.
            it.viewPager.adapter = photoAdapter
            it.indicator.setViewPager2(it.viewPager)
            photoDialog?.setView(it.root)
            photoDialog?.show()

            it.viewPager.updateLayoutParams<ViewGroup.LayoutParams> {
                // Set after show, to 45% of the screen height; a 2000 px tall screen gives a 900
                // px pager.
                height = (resources.displayMetrics.heightPixels * .45F).toInt()
            }
        }
    }

    /**
     *  Renders the images from the store
     */
    private fun renderParcelCapture(store: ImageEntityStore?) {
        photoDialog?.let { dialog ->
            if (dialog.isShowing) {
                val ocr = store?.stores?.ocr
                val preview = store?.stores?.preview
                val barcode = store?.stores?.barcode
                val capture = store?.stores?.capture

                // Fails only when all four entries are missing or errored; for example, an errored
                // ocr with the other three null closes the dialog and shows the message.
                if ((ocr == null || ocr.error)
                    && (barcode == null || barcode.error)
                    && (capture == null || capture.error)
                    && (preview == null || preview.error)
                ) {
                    dialog.dismiss()

                    val message = requireContext().resources.getString(
                        R.string.outbound_collect_select_parcels_error_image
                    )
                    showMessage(message)
                } else {
                    // Order is preview, capture, barcode, ocr, and the error flag is not checked
                    // here, only whether a url or bitmap exists; if none has either, the pager
                    // stays open but empty.
                    val images =
                        listOfNotNull(preview, capture, barcode, ocr).filter { it.url != null || it.bitmap != null }
                    photoAdapter?.updateList(images)
                }
            }
        }
    }

    /**
     *  Makes the dialog full screen on dialog start
     */
    override fun onStart() {
        super.onStart()
        // The window is null if no dialog exists, and then nothing is resized.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    /**
     *  On dialog dismiss fires on dismiss block
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, for every dismissal path, including the camera and finish buttons.
        onDismiss?.invoke()
    }

    /**
     *  Cleans up resources when the fragment is destroyed
     */
    override fun onDestroy() {
        // Dismisses the photo alert so it does not stay on screen once the fragment is gone.
        onDismiss = null
        controller = null
        photoAdapter = null
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null
        super.onDestroy()
    }

    /**
     * Displays a non blocking message to the user
     */
    fun showMessage(message: String) {
        // Anchored to the binding root, so this needs the fragment's view to exist; the margins
        // 100, 0, 100, 35 and the radius of 20 style the snackbar.
        SnackbarUtils.long(binding.root, message)
            .margins(100, 0, 100, 35)
            .radius(20F)
            .show()
    }
}
