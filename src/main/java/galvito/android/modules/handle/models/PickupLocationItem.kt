/*
 * List row model for choosing a pickup location. It shows the name, the address when there is one
 * and the parcel count when one is known, and a tap hands the location id to onClick.
 */
package galvito.android.modules.handle.models

import android.view.View

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital

import galvito.android.R
import galvito.android.databinding.ItemPickupLocationSelectionBinding

data class PickupLocationItem(
    val id: String,
    val name: String,
    val parcelCount: Int?,
    val address: String?,
    val city: String?
) : ViewBindingModel<ItemPickupLocationSelectionBinding>(R.layout.item_pickup_location_selection) {
    init {
        id(id)
    }

    var onClick: ((String) -> Unit)? = null

    override fun ItemPickupLocationSelectionBinding.bind() {
        val context = root.context

        root.setOnClickListener {
            onClick?.invoke(id)
        }

        textViewName.text = name.capital()
        textViewAddress.text = address.capital()
        // A null or empty address hides the address line, so no blank row is left.
        textViewAddress.visibility =
            if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The count line is shown whenever parcelCount is not null, including 0, and hidden when
        // it is null, so the text below is set only for visible counts.
        textViewCount.visibility =
            if (parcelCount != null) View.VISIBLE else View.GONE

        if (parcelCount != null) {
            textViewCount.text =
                context.resources.getQuantityString(R.plurals.parcels, parcelCount, parcelCount)
        }
    }
}
