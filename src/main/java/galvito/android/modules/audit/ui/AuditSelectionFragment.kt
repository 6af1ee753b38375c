/*
 * Shows an audit list of parcel items and a photo dialog for a tapped item's images. setupView
 * builds the list controller with its click handlers and attaches it to the RecyclerView, then
 * observeViewState feeds each state's items into it. Tapping an item dispatches an
 * OpenParcelDetails intent to the view model. Tapping an item's image opens a dialog pager and
 * fills it from that item's image stores. The controller, adapter and dialog are kept as fields
 * and released in onDestroy.
 */
package galvito.android.modules.audit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.base.viewBinding
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mobile_utils.ui.SnackbarUtils
import com.galvito.mobile_utils.ui.margins
import com.galvito.mobile_utils.ui.radius
import com.galvito.mvi.extension.observe
import dagger.hilt.android.AndroidEntryPoint
import galvito.android.R
import galvito.android.databinding.FragmentAuditSelectionBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.audit.mvi.AuditIntent
import galvito.android.modules.audit.viewmodel.AuditViewModel
import galvito.android.modules.image.ImageDelegate
import galvito.android.modules.parcels.model.ParcelSelectionItem
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor
import galvito.android.modules.parcels.ui.controller.PagedParcelSelectController
import javax.inject.Inject

@AndroidEntryPoint(com.galvito.core.ui.base.BaseFragment::class)
class AuditSelectionFragment : Hilt_AuditSelectionFragment() {

    /**
     * Scoped to the nav_graph_audit graph, so fragments in that graph share this view model and
     * its state.
     */
    private val viewModel: AuditViewModel by hiltNavGraphViewModels(R.id.nav_graph_audit)
    private val binding by viewBinding(FragmentAuditSelectionBinding::bind)

    private var controller: PagedParcelSelectController? = null

    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    /**
     * Only one dialog is kept: displayPhotoDialog dismisses the previous one before building a new
     * one.
     */
    var photoDialog: AlertDialog? = null
    private var photoView: LayoutPhotoPagerBinding? = null

    @Inject
    lateinit var imageDelegate: ImageDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding property is obtained from this root through
        // FragmentAuditSelectionBinding::bind.
        return FragmentAuditSelectionBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView must run first; otherwise controller is still null and the safe call drops the
        // first state's items.
        setupView()
        observeViewState()
    }

    private fun observeViewState() {
        // Each emitted state replaces the controller's data with state.items, and updates stop
        // with the view's lifecycle.
        viewModel.observe(viewLifecycleOwner, { state ->
            controller?.submitData(state.items)
        }) {
        }
    }

    private fun setupView() {
        photoAdapter = PhotoViewIndicatorAdaptor()
        controller = PagedParcelSelectController(requireContext(), imageDelegate,
                onClick = { item ->
                    viewModel.dispatch(AuditIntent.OpenParcelDetails(item.id))
                }, onLongClick = { item ->
            if (item is ParcelSelectionItem) {
                viewModel.dispatch(AuditIntent.OpenParcelDetails(item.id))
            }
        },
                onImageClick = {
                    displayPhotoDialog()
                    renderParcelCapture(it)
                })

        binding.recyclerViewParcels.layoutManager = LinearLayoutManager(requireContext())
        controller?.let {
            binding.recyclerViewParcels.setController(it)
        }
    }

    private fun displayPhotoDialog() {
        photoDialog?.dismiss()
        photoDialog = AlertDialog.Builder(requireContext()).create()
        photoView = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))
        photoView?.run {
            btnClose.setOnClickListener {
                photoDialog?.dismiss()
            }

            // The same photoAdapter is reused by every dialog, so it holds the previous list until
            // updateList replaces it.
            viewPager.adapter = photoAdapter
            indicator.setViewPager2(viewPager)
            photoDialog?.setView(root)
            photoDialog?.show()
            // Set after show(); the pager is 45% of screen height, e.g. 2000 px gives 900 px.
            viewPager.layoutParams = viewPager.layoutParams?.apply {
                height = (resources.displayMetrics.heightPixels * 0.45f).toInt()
            }
        }
    }

    private fun renderParcelCapture(it: ImageEntityStore?) {
        if (photoDialog == null || photoDialog?.isShowing == false) {
            return
        }

        val ocrImage = it?.stores?.ocr
        val photoImage = it?.stores?.preview
        val barcodeImage = it?.stores?.barcode
        val captureImage = it?.stores?.capture

        // Every image is either missing or failed
        if (ocrImage?.error != false && barcodeImage?.error != false && captureImage?.error != false && photoImage?.error != false) {
            photoDialog?.dismiss()
            showMessage(requireContext().resources.getString(R.string.outbound_collect_select_parcels_error_image))
            return
        }

        // Ordered preview, capture, barcode, ocr; images with no url, bitmap or file are dropped,
        // so the list can end up empty.
        val list = listOfNotNull(photoImage, captureImage, barcodeImage, ocrImage)
                .filter {
                    it.url != null || it.bitmap != null || it.file != null
                }
        photoAdapter?.updateList(list)
    }

    fun showMessage(message: String) {
        SnackbarUtils.long_(binding.root, message).margins(100, 0, 100, 35).radius(20f).show()
    }

    override fun onDestroy() {
        controller = null
        photoAdapter = null
        // Dismissed before clearing the reference so no dialog remains on screen after the
        // fragment is destroyed.
        photoDialog?.dismiss()
        photoDialog = null
        photoView = null
        super.onDestroy()
    }
}
