/*
 * Shows one user as a list row that reuses the generic search item layout. The row binds the
 * user's name and email and passes taps to an onClick the controller sets.
 */
package galvito.android.modules.main.ui.adapters

import android.view.View

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capitalizeFirst

import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding

data class UserSelectionItem(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
) : ViewBindingModel<ItemGenericSearchItemBinding>(R.layout.item_generic_search_item) {

    var onClick: ((item: UserSelectionItem) -> Unit)? = null

    init {
        // The model id comes from the user id.
        id(id)
    }

    override fun ItemGenericSearchItemBinding.bind() {
        val context = root.context
        root.setOnClickListener {
            onClick?.invoke(this@UserSelectionItem)
        }

        textViewIcon.text = firstName?.capitalizeFirst() ?: ""
        // The full name appears only when both parts are present. Otherwise the field is left
        // blank.
        textViewName.text = if (firstName != null && lastName != null) {
            context.resources.getString(R.string.string_pair, firstName, lastName)
        } else ""
        textViewLocation.text = email
        // The shared layout's parcels field is hidden for user rows.
        textViewParcels.visibility = View.GONE
    }
}
