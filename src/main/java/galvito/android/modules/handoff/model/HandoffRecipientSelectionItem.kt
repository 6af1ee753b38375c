/*
 * Binds one recipient into a selectable handoff list row. The row shows the name with room and
 * alias, and a coloured type tag that cannot be clicked. Only for EXTERNAL recipients, it also
 * shows a rotating arrow that expands a details panel holding the address. The item passes its id
 * to the base model at construction and keeps the click callbacks that HandoffSelectItem requires,
 * though bind itself never reads them.
 */
package galvito.android.modules.handoff.model

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat

import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.mobile_utils.extension.capital

import galvito.android.R
import galvito.android.databinding.ItemHandoffRecipientSelectionBinding
import galvito.android.domain.model.tenants.RecipientType

class HandoffRecipientSelectionItem(
    override val id : String,
    override var isSelectable: Boolean,
    val name : String,
    val alias : String?,
    val room : String,
    val type : RecipientType,
    val addressLine1 : String? = null,
    val addressLine2 : String? = null,
    val postcode : String? = null,
    val city : String? = null,
    val country : String? = null
) : ViewBindingModel<ItemHandoffRecipientSelectionBinding>(R.layout.item_handoff_recipient_selection), HandoffSelectItem {
    override var onClick: ((HandoffSelectItem) -> Unit)? = null

    override var onLongClick: ((HandoffSelectItem) -> Unit)? = null

    override var onNotesClick: ((HandoffSelectItem) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemHandoffRecipientSelectionBinding.bind() {
        apply {
            // The room is wrapped in parentheses with a trailing space only when it is non-empty,
            // and a null alias adds nothing. For example, room "12" with a null alias gives the
            // capitalised name, then " (12) ". An empty room gives the name, a space, then the
            // alias.
            textViewName.text = "${name.capital()} ${if(room.isNotEmpty()) "($room) " else ""}${alias ?: ""}"
            viewArrow.visibility = if(type == RecipientType.EXTERNAL) View.VISIBLE else View.GONE

            // The toggle reads the panel's current state, so each tap flips it. A closed panel
            // expands and the arrow turns to 180 degrees, while an open panel collapses and the
            // arrow returns to 0.
            if(type == RecipientType.EXTERNAL) {
                viewArrow.setOnClickListener {
                    if (expandableLayoutDetails.isExpanded) {
                        viewArrow.animate().rotation(ARROW_ROTATE_CLOSE)
                        expandableLayoutDetails.collapse()
                    } else {
                        viewArrow.animate().rotation(ARROW_ROTATE_EXPAND)
                        expandableLayoutDetails.expand()
                    }
                }
            }

            tagRecipientType.apply {
                tagId = "tag-recipient-type"
                text = when(type) {
                    RecipientType.INDIVIDUAL -> resources.getString(R.string.manage_recipients_display_type_individual)
                    RecipientType.COMPANY -> resources.getString(R.string.manage_recipients_display_type_company)
                    RecipientType.EXTERNAL -> resources.getString(R.string.manage_recipients_display_type_external)
                }

                // Each type maps to its own colour, and the resolved int is wrapped in a
                // ColorStateList because chipBackgroundColor takes a state list.
                chipBackgroundColor = when(type) {
                    RecipientType.INDIVIDUAL -> ContextCompat.getColor(context, R.color.primaryMid)
                    RecipientType.COMPANY -> ContextCompat.getColor(context, R.color.stat_purple)
                    RecipientType.EXTERNAL -> ContextCompat.getColor(context, R.color.accentMid)
                }.let {
                    ColorStateList.valueOf(it)
                }

                setTextAppearance(context, R.style.P2)
                setBorderRadius(context.resources.getDimension(R.dimen.macro))

                setTextColor(ContextCompat.getColor(context, R.color.textLight))

                // The tag is left unchecked and not clickable, so it only labels the type.
                isChecked = false
                isClickable = false
            }

            // The address label and text follow the same EXTERNAL rule as the arrow.
            val showAddress = type == RecipientType.EXTERNAL

            textViewAddressLabel.visibility = if(showAddress) View.VISIBLE else View.GONE
            textViewAddress.apply {
                visibility = if(showAddress) View.VISIBLE else View.GONE
                // Each part after addressLine1 adds a line only when it is non-empty. For example,
                // an empty addressLine2 and city give three lines: addressLine1, postcode, country.
                text = "${addressLine1 ?: ""}${if(addressLine2.isNullOrEmpty()) "" else "\n$addressLine2"}" +
                        "${if(city.isNullOrEmpty()) "" else "\n$city"}" +
                        "${if(postcode.isNullOrEmpty()) "" else "\n$postcode"}" +
                        "${if(country.isNullOrEmpty()) "" else "\n$country"}"
            }
        }
    }

    companion object {
        const val ARROW_ROTATE_CLOSE = 0F
        const val ARROW_ROTATE_EXPAND = 180F
    }
}
