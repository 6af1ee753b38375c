/*
 * Shows a full-screen dialog that lists a tenant's parcels from the activity-scoped
 * CollectViewModel, lets the user preview a parcel's images and confirm a selection. The view
 * model's viewState fills the tenant header and the parcel list. Tapping a parcel opens a separate
 * AlertDialog with a photo pager, and the pager is filled only if one of the parcel's images is
 * present with its error set to false. Finish sends the adapter's parcels back to the view model
 * as the selection, then dismisses. Callers open it through startMe and may set onDismiss, which
 * is cleared in onDestroy.
 */
package galvito.android.modules.collection.tenantCollection.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.data.entities.room.entities.TenantEntity
import galvito.android.modules.collection.tenantCollection.intents.CollectIntent
import galvito.android.modules.collection.tenantCollection.models.CollectParcelModel
import galvito.android.modules.collection.tenantCollection.ui.adapters.CollectParcelAdapter
import galvito.android.modules.collection.tenantCollection.viewmodels.CollectViewModel
import galvito.android.modules.history.ui.adapters.PhotoViewIndicatorAdaptor
import galvito.android.utils.extensions.capital
import galvito.android.utils.ui.SimpleDividerItemDecoration
import galvito.android.utils.ui.SnackbarUtils
import galvito.android.utils.ui.margins
import galvito.android.utils.ui.radius

@AndroidEntryPoint(DialogFragment::class)
class ManualDialogFragment : Hilt_ManualDialogFragment() {
    /**
     * Scoped to the host activity, so this dialog reads and updates the same CollectViewModel
     * instance as the activity and any other fragment of it that uses activityViewModels.
     */
    private val viewModel by activityViewModels<CollectViewModel>()
    /**
     * Nullable so onDestroy can drop it. setupView creates it.
     */
    private var parcelAdapter: CollectParcelAdapter? = null
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null

    var photoDialog: AlertDialog? = null
    private var photoView: View? = null

    var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen theme is applied here. onStart also stretches the window, because the
        // window's layout can only be set once it exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.layout_dialog_manual_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView creates the adapters that the observer writes into.
        setupView()
        observeViewState()
    }

    private fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner) {
            it.tenant?.let(::setupTenantDetails)

            // Each parcel is passed through copy and collected into a fresh ArrayList, so the
            // adapter gets its own list rather than the one held in viewState.
            if (it.parcels != null) parcelAdapter?.updateList(ArrayList(it.parcels!!.map(CollectParcelModel::copy)))
        }
    }

    private fun setupView() {
        photoAdapter = PhotoViewIndicatorAdaptor()

        parcelAdapter =
            CollectParcelAdapter {
                displayPhotoDialog()
                renderParcelCapture(it)
            }

        // With no context, the list is left without a layout manager or adapter.
        context?.let { context ->
            val layoutManager = LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerView_parcels).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerView_parcels).addItemDecoration(SimpleDividerItemDecoration(context))
            requireView().findViewById<RecyclerView>(R.id.recyclerView_parcels).adapter = parcelAdapter
        }

        // Closes without dispatching a selection, unlike Finish.
        requireView().findViewById<AppCompatImageView>(R.id.view_camera).setOnClickListener { this.dismiss() }
        requireView().findViewById<MaterialButton>(R.id.btn_finish).setOnClickListener {
            // If the adapter is gone, no intent is sent, but the dialog still closes.
            parcelAdapter?.parcels?.let { viewModel.dispatchInstantIntent(CollectIntent.SetSelected(it)) }
            dismiss()
        }
    }

    private fun setupTenantDetails(tenant: TenantEntity) {
        requireView().findViewById<MaterialTextView>(R.id.textView_name).text = resources.getString(R.string.string_pair, tenant.firstName.capital(), tenant.lastName.capital())
        requireView().findViewById<MaterialTextView>(R.id.textView_room).text = tenant.room
    }

    private fun displayPhotoDialog() {
        // Dismisses any earlier photo dialog, so a second tap does not stack dialogs.
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        val inflater = LayoutInflater.from(context)
        var insetLayoutParam: ViewGroup.LayoutParams? = null

        photoView = inflater.inflate(R.layout.layout_photo_pager, null)
        photoView?.findViewById<MaterialButton>(R.id.btn_close)?.setOnClickListener {
            photoDialog?.dismiss()
        }
        photoView?.findViewById<ViewPager2>(R.id.view_pager)?.let { pager ->
            pager.adapter = photoAdapter
            photoView?.findViewById<DotsIndicator>(R.id.indicator)?.setViewPager2(pager)
        }

        photoDialog?.setView(photoView)
        photoDialog?.show()

        val viewPager = photoView?.findViewById<ViewPager2>(R.id.view_pager)
        // The pager height becomes 45% of the screen height. For example, a 2000 px screen gives
        // (2000 * 0.45).toInt() = 900 px.
        viewPager?.let {
            insetLayoutParam = photoView?.findViewById<ViewPager2>(R.id.view_pager)?.layoutParams
            insetLayoutParam?.let {
                it.height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            }
            it.layoutParams = insetLayoutParam
        }
    }

    private fun renderParcelCapture(parcelId: String) {
        viewModel.viewState.value?.let { state ->
            if (photoDialog?.isShowing == true && state.parcels != null) {
                // An id with no matching parcel leaves the pager unchanged and the dialog open.
                state.parcels!!.firstOrNull() { it.id == parcelId }?.let { parcel ->
                    // Error only when no image is present without an error
                    if (parcel.ocrImage?.error != false && parcel.barcodeImage?.error != false && parcel.captureImage?.error != false) {
                        photoDialog?.dismiss()
                        showMessage(requireContext().resources.getString(R.string.outbound_collect_select_parcels_error_image))
                        return
                    }

                    // Order is capture, barcode, then OCR. An image without a url or a bitmap is
                    // dropped even if its error is false, so the pager can end up empty.
                    photoAdapter?.updateList(listOfNotNull(parcel.captureImage, parcel.barcodeImage, parcel.ocrImage).filter { it.url != null || it.bitmap != null })
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the caller's callback after the base class has handled the dismissal.
        onDismiss?.invoke()
    }

    override fun onDestroy() {
        // Clearing these keeps the callback, the adapters and the pop-up dialog from being held
        // after the fragment is destroyed.
        onDismiss = null
        parcelAdapter = null
        photoAdapter = null
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null
        super.onDestroy()
    }

    fun showMessage(message: String) {
        // Anchored to the dialog's root layout, so it appears inside the full-screen dialog.
        SnackbarUtils.long(requireView().findViewById<View>(R.id.constraintLayout_manual_collection), message)
            .margins(100, 0, 100, 35)
            .radius(20f)
            .show()
    }

    companion object {
        /**
         * FragmentManager registers the dialog under this tag.
         */
        private const val tag = "manual_dialog"

        /**
         * Returns the instance so the caller can set onDismiss. show commits a fragment
         * transaction, so the views are created later, not inside this call.
         */
        fun startMe(fragmentManager: FragmentManager): ManualDialogFragment =
            ManualDialogFragment().also {
                it.show(fragmentManager, tag)
            }
    }
}
