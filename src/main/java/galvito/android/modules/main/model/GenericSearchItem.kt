/*
 * Describes one search result row with an optional location and parcel count, and binds it into
 * the item layout, showing each optional field only when it has a value.
 */
package galvito.android.modules.main.model

import androidx.core.view.isVisible
import com.galvito.core.ui.lists.ViewBindingModel
import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding
import java.util.Locale

data class GenericSearchItem(
    val id: String,
    val name: String,
    val location: String?,
    val parcelCount: Int?
) : ViewBindingModel<ItemGenericSearchItemBinding>(R.layout.item_generic_search_item) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and bind
     * reads it only when a click happens.
     */
    var onClick: ((GenericSearchItem) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemGenericSearchItemBinding.bind() {
        root.setOnClickListener { onClick?.invoke(this@GenericSearchItem) }
        textViewName.text = name
        textViewIcon.text = name.first().toString().uppercase(Locale.ROOT)
        // Hidden for both null and empty strings.
        textViewLocation.isVisible = location.isNullOrEmpty().not()
        textViewLocation.text = location
        // A null count hides the view and leaves its text untouched; otherwise the plural resource
        // gets the count as both quantity and format argument.
        textViewParcels.isVisible = parcelCount != null
        if (parcelCount != null) {
            textViewParcels.text = root.context.resources
                .getQuantityString(R.plurals.parcels, parcelCount, parcelCount)
        }
    }
}
