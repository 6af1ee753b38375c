/*
 * Binds one user to a generic search-list row: the first and last name go in the name view, the
 * capitalized first name goes in the icon view, the record modification date goes in the location
 * view, and the parcels view is hidden. Click and long-click callbacks receive the user id, and
 * selection sets the row's activated state and its text color.
 */
package galvito.android.modules.manageUsers.model

import android.view.View
import androidx.core.content.ContextCompat
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capitalizeFirst
import com.galvito.sync.date.DateUtils
import galvito.android.R
import galvito.android.databinding.ItemGenericSearchItemBinding
import galvito.android.domain.model.users.UserTypeModel
import java.time.Instant

data class UserItem(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String?,
    val type: UserTypeModel,
    val developmentID: Int,
    val recordModified: Instant,
    val isSelected: Boolean = false
): ViewBindingModel<
        ItemGenericSearchItemBinding>(R.layout.item_generic_search_item
) {

    /**
     * Declared in the class body, so these callbacks stay out of the data class's equals and copy;
     * while one is null, its gesture does nothing.
     */
    var onClick: ((String) -> Unit)? = null
    var onLongClick: ((String) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemGenericSearchItemBinding.bind() {

        val context = root.context

        root.setOnClickListener { onClick?.invoke(id) }
        root.setOnLongClickListener {
            onLongClick?.invoke(id)
            // Returning true marks the long press as consumed.
            true
        }

        root.isLongClickable = true
        root.isActivated = isSelected

        val color = if(isSelected)
                ContextCompat.getColor(root.context, R.color.textLight)
            else ContextCompat.getColor(root.context, R.color.textDark)

        textViewName.setTextColor(color)
        textViewLocation.setTextColor(color)

        textViewIcon.text = firstName.capitalizeFirst()

        // A null lastName puts an empty string in the pair's second slot.
        textViewName.text =
            context.getString(R.string.string_pair, firstName, lastName ?: "")

        textViewLocation.text = DateUtils.dateToDisplayLocaleDate(recordModified)
        textViewParcels.visibility = View.GONE
    }

}
