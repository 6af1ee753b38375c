/*
 * Shows pending parcels grouped by tenant in a paged list. From it the user can select all of a
 * tenant's parcels or single parcels, filter by a search query, view parcel photos and start
 * collection. Each user action becomes an OutboundCollectIntent dispatched to an activity-scoped
 * view model, and the list comes back through that view model's pagingDataFlow into an Epoxy
 * paging controller. The controller attaches click lambdas to each PendingTenantItem while
 * building its model, so the item itself carries the callbacks. The photo dialog, its binding and
 * its adapter are fragment fields that are recreated or dropped around onStop and onDestroyView.
 */
package galvito.android.modules.outbounds.ui.collect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyModel
import com.galvito.core.ui.base.BaseFragment
import com.galvito.core.ui.base.hideKeyboard
import com.galvito.core.ui.base.viewBinding
import com.galvito.core.ui.lists.BasePagingController
import com.galvito.imaging.models.ImageStore
import com.galvito.imaging.models.ImageType

import dagger.hilt.android.AndroidEntryPoint

import galvito.android.R
import galvito.android.databinding.FragmentOutboundCollectSelectTenantParcelsBinding
import galvito.android.databinding.LayoutPhotoPagerBinding
import galvito.android.modules.outbounds.model.PendingCollectionParcelItem
import galvito.android.modules.outbounds.model.PendingTenantItem
import galvito.android.modules.outbounds.mvi.collect.OutboundCollectIntent
import galvito.android.modules.outbounds.viewmodel.collect.OutboundCollectViewModel
import galvito.android.modules.parcels.ui.adapter.PhotoViewIndicatorAdaptor

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * The BaseFragment argument makes the Hilt-generated superclass extend BaseFragment, and this
 * class extends that generated class.
 */
@AndroidEntryPoint(BaseFragment::class)
class OutboundCollectSelectTenantParcelsFragment : Hilt_OutboundCollectSelectTenantParcelsFragment() {

    private val binding by viewBinding(FragmentOutboundCollectSelectTenantParcelsBinding::bind)
    /**
     * activityViewModels makes the view model outlive this fragment's view and shares it with any
     * other fragment of the same activity that asks for it.
     */
    private val viewModel: OutboundCollectViewModel by activityViewModels()

    /**
     * Created in setupView; every use goes through a safe call, so any call made before setupView
     * does nothing.
     */
    private var controller: PendingTenantsParcelsController? = null
    private var photoAdapter: PhotoViewIndicatorAdaptor? = null
    var photoDialog: androidx.appcompat.app.AlertDialog? = null
    private var photoView: LayoutPhotoPagerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search box is never wired.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_outbound_collect_select_tenant_parcels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        //Use setupWithNavController to automate handling of back button press and up icon
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.collapsingToolbarLayout.setupWithNavController(binding.toolbar, navController, appBarConfiguration)

        // setupView must run first so the controller exists when paging data arrives; otherwise
        // the safe call in observeViewState would drop the data.
        setupView()
        observeViewState()

    }

    private fun setupView(){
        // A fresh adapter is made per view; displayPhotoDialog recreates it if onStop has cleared
        // it.
        photoAdapter = PhotoViewIndicatorAdaptor()

        // Row taps become intents, but image taps stay in the fragment and open the photo dialog
        // with the parcel's box and barcode photo URLs.
        controller = PendingTenantsParcelsController(requireContext(),
            onAllClick = { pendingTenantsItem ->
                viewModel.dispatch(
                    OutboundCollectIntent.TenantAllParcelsSelected(pendingTenantsItem)
                )
            },
            onParcelClick = { pendingTenantsItem, pendingTenantsItemParcel ->
                viewModel.dispatch(
                    OutboundCollectIntent.TenantParcelSelected(pendingTenantsItem, pendingTenantsItemParcel)
                )
            },
            onParcelImageClick = { pendingParcel, parcel ->
                displayPhotoDialog(parcel.parcelBoxPhotoUrl, parcel.parcelBarcodePhotoUrl)
            }
        )

        binding.recyclerViewTenants.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerViewTenants.adapter = controller?.adapter


        // An empty filter requests the unfiltered list each time the view is created, and search
        // later sends its query through the same intent.
        viewModel.dispatch(
            OutboundCollectIntent.GetTenantParcels("")
        )

        // The fragment only forwards the tap; what collecting does is decided by the view model.
        binding.btnCollect.setOnClickListener {
            viewModel.dispatch(
                OutboundCollectIntent.Collect
            )
        }

    }

    private fun observeViewState() {
        // Collection is tied to the view lifecycle and stops when the view is destroyed, while
        // collectLatest cancels an unfinished submit when newer paging data arrives, such as after
        // a new filter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingDataFlow.collectLatest {
                controller?.submitData(it)
            }
        }
    }

    /**
     * Each paged PendingTenantItem is used as its own Epoxy model, with the fragment's three
     * callbacks wired into it.
     */
    private class PendingTenantsParcelsController(context: Context,
                                          private val onAllClick: (PendingTenantItem) -> Unit,
                                          var onParcelClick: (PendingTenantItem, PendingCollectionParcelItem) -> Unit,
                                          var onParcelImageClick: (PendingTenantItem, PendingCollectionParcelItem) -> Unit) : BasePagingController<PendingTenantItem>(context) {

        override fun buildItemModel(
            currentPosition: Int,
            item: PendingTenantItem?
        ): EpoxyModel<*> {

            // The callbacks are reassigned on every build, so a rebound item always calls this
            // controller's lambdas.
            item?.onAllClick = { onAllClick.invoke(it) }
            item?.onParcelClick = { tenantItem: PendingTenantItem, tenantItemParcel: PendingCollectionParcelItem ->
                onParcelClick.invoke(tenantItem, tenantItemParcel)
            }
            item?.onParcelImageClick = { tenantItem: PendingTenantItem, tenantItemParcel: PendingCollectionParcelItem ->
                onParcelImageClick.invoke(tenantItem, tenantItemParcel)
            }

            // The cast works only because the item type is itself an EpoxyModel.
            return item as EpoxyModel<*>
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The search item's action view must be an appcompat SearchView, or this cast throws
        // ClassCastException.
        val searchView = MenuItemCompat.getActionView(menu.findItem(R.id.item_search)) as SearchView
        searchView.apply {
            // Width is capped at 70 percent of the screen, for example 756 px on a 1080 px wide
            // display.
            maxWidth = (resources.displayMetrics.widthPixels * 0.7).toInt()
            isSubmitButtonEnabled = false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // For example, "  Box12 " is sent as "box12", and returning true marks the submit as
            // handled.
            override fun onQueryTextSubmit(filter: String): Boolean {
                viewModel.dispatch(
                    OutboundCollectIntent.GetTenantParcels(
                        filter.trim().lowercase()
                    )
                )
                this@OutboundCollectSelectTenantParcelsFragment.hideKeyboard()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                // Typing alone does not filter; only clearing the box reloads the full list, and
                // returning false leaves the default handling to the SearchView.
                if(newText.isEmpty()){
                    viewModel.dispatch(
                        OutboundCollectIntent.GetTenantParcels(
                            ""
                        )
                    )
                }

                return false
            }

        })

        // Opening an empty search box reloads the unfiltered list, the same result as clearing the
        // box.
        searchView.setOnSearchClickListener {
            val txt = searchView.query

            if(txt.isEmpty()){
                viewModel.dispatch(
                    OutboundCollectIntent.GetTenantParcels(
                        ""
                    )
                )
            }
        }

    }

    private fun displayPhotoDialog(parcelUrl: String?, barcodeUrl: String? = null) {

        // Only one photo dialog is kept: the previous one is dismissed before the field points to
        // the new one.
        photoDialog?.dismiss()
        val dialog = androidx.appcompat.app.AlertDialog.Builder(requireContext()).create()
        photoDialog = dialog

        photoView = LayoutPhotoPagerBinding.inflate(LayoutInflater.from(context))

        photoView?.apply {
            btnClose.setOnClickListener {
                dialog.dismiss()
            }
            // The existing adapter is reused if there is one; otherwise a new one is created and
            // stored, since onStop nulls it.
            viewPager.adapter = photoAdapter ?: PhotoViewIndicatorAdaptor().also { photoAdapter = it }
            indicator.setViewPager2(viewPager)
        }

        photoDialog?.setView(photoView?.root)
        photoDialog?.show()

        // The pager is set to 45 percent of the screen height, for example 864 px on a 1920 px
        // screen, and reassigning layoutParams makes the view lay out again.
        with(photoView?.viewPager?.layoutParams){
            this?.height = (resources.displayMetrics.heightPixels*0.45f).toInt()
            photoView?.viewPager?.layoutParams = this
        }

        // When both URLs are null, the dialog stays open showing an error message anchored to its
        // root, and the pager gets no new list.
        if(parcelUrl == null && barcodeUrl == null) {
            showMessage(resources.getString(R.string.outbound_collect_select_parcels_error_image), photoView!!.root)
            return
        }

        // The parcel photo goes first in the pager and the barcode photo second.
        val urlList = listOfNotNull(
            ImageStore(ImageType.PARCEL, false, parcelUrl),
            ImageStore(ImageType.BARCODE, false, barcodeUrl)
        )

        photoAdapter?.updateList(
            urlList
        )

    }

    override fun onStop() {
        // References are dropped on stop; a new photoAdapter is created when a photo dialog is
        // next shown.
        photoAdapter = null
        photoView = null
        super.onStop()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view, and clearing the
        // field lets the next display start fresh.
        photoDialog?.dismiss()
        photoDialog = null
        super.onDestroyView()
    }

}
