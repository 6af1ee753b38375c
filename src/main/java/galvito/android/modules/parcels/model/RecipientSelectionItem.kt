/*
 * Renders one recipient as a list row: bind() fills a name line, a colored type tag and, for
 * external recipients only, an address block that an arrow expands and collapses. The recipient
 * type drives each branch, and a null type hides both the tag and the address. The SelectItem
 * callbacks and image delegate are settable fields that bind() itself does not read.
 */
package galvito.android.modules.parcels.model

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galvito.core.ui.lists.ViewBindingModel
import com.galvito.imaging.models.ImageEntityStore
import com.galvito.mobile_utils.extension.capital
import galvito.android.R
import galvito.android.databinding.ItemRecipientSelectionBinding
import galvito.android.domain.model.tenants.RecipientType
import galvito.android.modules.image.ImageDelegate
import kotlin.Unit

/**
 * As a data class, equality and hashing cover only the constructor values, so the callback and
 * delegate fields declared in the body are left out.
 */
data class RecipientSelectionItem(
    override val id: String,
    val name: String,
    val alias: String?,
    val room: String,
    val type: RecipientType?,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val postcode: String? = null,
    val city: String? = null,
    val country: String? = null,
) : ViewBindingModel<ItemRecipientSelectionBinding>(R.layout.item_recipient_selection),
    SelectItem {

    override var imageDelegate: ImageDelegate? = null
    override var onClick: ((SelectItem) -> Unit)? = null
    override var onLongClick: ((SelectItem) -> Unit)? = null
    override var onImageClick: ((ImageEntityStore?) -> Unit)? = null

    init {
        id(id)
    }

    override fun ItemRecipientSelectionBinding.bind() {
        val context = root.context

        viewArrow.isVisible = type == RecipientType.EXTERNAL
        if (type == RecipientType.EXTERNAL) {
            viewArrow.setOnClickListener {
                // Rotation is absolute, so taps alternate: when collapsed, a tap turns the arrow
                // to 180 degrees and expands, and the next tap returns it to 0 and collapses.
                if (expandableLayoutDetails.isExpanded()) {
                    viewArrow.animate().rotation(ARROW_ROTATE_CLOSE)
                    expandableLayoutDetails.collapse()
                } else {
                    viewArrow.animate().rotation(ARROW_ROTATE_EXPAND)
                    expandableLayoutDetails.expand()
                }
            }
        }
        // With room "12" and alias "Ann" this gives "<Name> (12) Ann"; an empty room drops the
        // bracket, and a null alias leaves a trailing space.
        textViewName.text = "${name.capital()} ${if (room.isNotEmpty()) "($room) " else ""}${alias ?: ""}"


        tagRecipientType.isVisible = type != null
        tagRecipientType.tagId = "tag-recipient-type"
        tagRecipientType.text = when (type) {
            RecipientType.INDIVIDUAL -> tagRecipientType.resources.getString(R.string.manage_recipients_display_type_individual)
            RecipientType.COMPANY -> tagRecipientType.resources.getString(R.string.manage_recipients_display_type_company)
            RecipientType.EXTERNAL -> tagRecipientType.resources.getString(R.string.manage_recipients_display_type_external)
            else -> ""
        }

        // External and null types both fall through to the accent color.
        val backgroundColor = when (type) {
            RecipientType.INDIVIDUAL -> R.color.primaryMid
            RecipientType.COMPANY -> R.color.stat_purple
            else -> R.color.accentMid
        }

        tagRecipientType.setChipBackgroundColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    backgroundColor,
                )
            )
        )
        tagRecipientType.setTextAppearance(context, R.style.P2)
        tagRecipientType.setBorderRadius(context.resources.getDimension(R.dimen.macro))
        // Set after the text appearance so that any color in that style does not replace it.
        tagRecipientType.setTextColor(ContextCompat.getColor(context, R.color.textLight))
        tagRecipientType.isChecked = false
        tagRecipientType.isClickable = false

        val isExternal = type == RecipientType.EXTERNAL

        textViewAddressLabel.isVisible = isExternal
        textViewAddress.isVisible = isExternal

        val address2 = if (!addressLine2.isNullOrEmpty()) "\n$addressLine2" else ""
        // Each local reads the same-named property, because the local is not yet in scope on its
        // own right side; a part gets a leading newline only when it is non-empty.
        val city = if (!city.isNullOrEmpty()) "\n$city" else ""
        val postcode = if (!postcode.isNullOrEmpty()) "\n$postcode" else ""
        val country = if (!country.isNullOrEmpty()) "\n$country" else ""

        // Example: line1 "1 Main St", a null line2, city "Leeds" and postcode "LS1" give "1 Main
        // St\nLeeds\nLS1", with city before postcode.
        textViewAddress.text = "${addressLine1 ?: ""}$address2$city$postcode$country"
    }

    companion object {
        const val ARROW_ROTATE_CLOSE = 0F
        const val ARROW_ROTATE_EXPAND = 180F
    }
}
