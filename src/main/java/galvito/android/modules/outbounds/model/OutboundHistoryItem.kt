/*
 * Shows one outbound batch as a row in the item_outbound_select list layout, filling in its parcel
 * count, tenant name and formatted last-update time. A tap hands the item to the optional onClick
 * callback, which the caller sets.
 */
package galvito.android.modules.outbounds.model

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemOutboundSelectBinding
import java.time.LocalDateTime

data class OutboundHistoryItem(
    val batchId: String,
    val tenantName: String,
    val parcelCount: Int,
    val lastUpdated: LocalDateTime,
    ): ViewBindingModel<ItemOutboundSelectBinding>(
    R.layout.item_outbound_select,
) {

    init{
        // The list id is batchId and tenantName joined with no separator, so batch "7" with tenant
        // "North" gives "7North".
        id(batchId + tenantName)
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var onClick: ((OutboundHistoryItem) -> Unit)? = null

    override fun ItemOutboundSelectBinding.bind() {
        val context = root.context
        val item = this@OutboundHistoryItem

        root.setOnClickListener {
            // When no callback is set, a tap does nothing.
            item.onClick?.invoke(item)
        }

        textViewIcon.text = item.parcelCount.toString()
        textViewHeading.text = item.tenantName
        textViewSubheading.text = DateUtils.dateToDisplayDateMinutes(item.lastUpdated)
    }
}
