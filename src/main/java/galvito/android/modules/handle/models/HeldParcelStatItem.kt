/*
 * List row model for one dropoff location, showing its name and parcel count. A tap hands the
 * location id to onClick, and that id may be null.
 */
package galvito.android.modules.handle.models

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital

import galvito.android.R
import galvito.android.databinding.ItemHeldParcelStatBinding

data class HeldParcelStatItem(
    val id: Int,
    val dropoffLocationId: String?,
    val name: String?,
    val parcelCount: Int
) : ViewBindingModel<ItemHeldParcelStatBinding>(R.layout.item_held_parcel_stat) {
    init {
        id(id)
    }

    var onClick: ((locationId: String?) -> Unit)? = null

    override fun ItemHeldParcelStatBinding.bind() {
        val context = root.context

        root.setOnClickListener {
            onClick?.invoke(dropoffLocationId)
        }

        // With no name, the row shows the undesignated label instead.
        if (name != null) {
            textViewName.text = name.capital()
        } else {
            textViewName.text =
                context.resources.getString(R.string.main_move_handled_item_undesignated)
        }

        // The count chooses the plural form and also fills in the number, so a parcelCount of 1
        // and of 5 pick different forms of R.plurals.parcels.
        textViewCount.text =
            context.resources.getQuantityString(R.plurals.parcels, parcelCount, parcelCount)
    }
}
