/*
 * Shows an icon, a heading taken from a string resource and optional body text as one list row,
 * filling the item_icon_details views on each bind.
 */
package galvito.android.modules.ui.molecules

import galvito.android.R
import galvito.android.databinding.ItemIconDetailsBinding
import com.galvito.core.ui.lists.ViewBindingModel

data class IconDetailItem(
    val icon: Int,
    val heading: Int,
    val body: String?,
    val isSingleLine:Boolean = false,
):
    ViewBindingModel<ItemIconDetailsBinding>(R.layout.item_icon_details) {

    init {
        // The id joins the three values as text. For example, icon 12, heading 34 and a null body
        // give "1234null".
        id(icon.toString() + heading + body.toString())
    }

    override fun ItemIconDetailsBinding.bind() {
        val context = root.context
        // this@IconDetailItem reads the item's own properties, because the binding's views share
        // their names.
        icon.setImageResource(this@IconDetailItem.icon)
        this@IconDetailItem.heading.let {
            heading.text = context.getString(it)
        }
        this@IconDetailItem.body.let {
            // A null body is shown as empty text, which replaces any text left from an earlier
            // bind.
            body.text = this@IconDetailItem.body ?: ""
        }
        body.isSingleLine = this@IconDetailItem.isSingleLine
    }
}
