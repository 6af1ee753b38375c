/*
 * Renders a tenant header above a nested list of that tenant's parcels. Each bind rebuilds the
 * nested models from parcels and wires every parcel, so a tap or a photo long press reaches
 * onParcelClick or onParcelImageClick together with this tenant. The underlined select-all link
 * calls onAllClick.
 */
package galvito.android.modules.outbounds.model

import android.graphics.Paint
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemOutboundCollectTenantBinding

data class PendingTenantItem(
    val tenantId: String,
    val tenantName: String,
    val parcels: List<PendingCollectionParcelItem>,
) : ViewBindingModel<ItemOutboundCollectTenantBinding>(R.layout.item_outbound_collect_tenant) {

    init {
        id(tenantId)
    }

    var onAllClick: ((PendingTenantItem) -> Unit)? = null
    var onParcelClick: ((PendingTenantItem, PendingCollectionParcelItem) -> Unit)? = null
    var onParcelImageClick: ((PendingTenantItem, PendingCollectionParcelItem) -> Unit)? = null

    override fun ItemOutboundCollectTenantBinding.bind() {
        val context = root.context

        // The layout manager is set only once, on first bind
        if (textViewTenant.text.isNullOrEmpty()) {
            recyclerViewParcels.layoutManager = LinearLayoutManager(context)
        }

        textViewTenant.text = tenantName.capital()

        btnSelectAll.apply {
            // The OR keeps the existing flags, and adding the underline again on a rebind changes
            // nothing.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { onAllClick?.invoke(this@PendingTenantItem) }
        }

        recyclerViewParcels.withModels {
            parcels.forEach { item ->
                item.onClick = { onParcelClick?.invoke(this@PendingTenantItem, item) }
                item.onImageClick = { onParcelImageClick?.invoke(this@PendingTenantItem, item) }
                item.addTo(this)
            }
        }
    }
}
