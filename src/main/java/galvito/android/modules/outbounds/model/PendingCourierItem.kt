/*
 * Renders one courier row with its name and pending parcel count, and passes taps to onClick.
 */
package galvito.android.modules.outbounds.model

import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.R
import galvito.android.databinding.ItemOutboundSelectCourierBinding

data class PendingCourierItem(
    val courierId: Int,
    val courierName: String,
    val parcelCount: Int
) : ViewBindingModel<ItemOutboundSelectCourierBinding>(R.layout.item_outbound_select_courier) {

    init {
        id(courierId)
    }

    var onClick: ((PendingCourierItem) -> Unit)? = null

    override fun ItemOutboundSelectCourierBinding.bind() {
        val context = root.context

        root.setOnClickListener { onClick?.invoke(this@PendingCourierItem) }
        textViewIcon.text = parcelCount.toString()
        textViewHeading.text = courierName
        // The count both picks the plural form and fills the text, so counts of 1 and 5 get
        // different wording.
        textViewSubheading.text = context.resources.getQuantityString(R.plurals.parcels, parcelCount, parcelCount)
    }
}
