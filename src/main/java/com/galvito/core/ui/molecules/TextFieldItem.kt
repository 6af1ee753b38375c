/*
 * Describes one text-field row for a ViewBindingModel list. Each instance gets a random id when
 * created. bind copies the text, editability, error and end icon onto the inflated layout, and
 * sends layout clicks to the optional callback.
 */
package com.galvito.core.ui.molecules

import androidx.annotation.DrawableRes
import com.galvito.core.R
import com.galvito.core.databinding.ItemTextFieldBinding
import com.galvito.core.ui.lists.ViewBindingModel
import java.util.UUID

data class TextFieldItem(
    private val text: String? = "",
    private val errorMessage: String? = null,
    private val isEditable: Boolean = true,
    @DrawableRes private val drawableEnd: Int? = null,
    private val onClick: (() -> Unit)? = null
) : ViewBindingModel<ItemTextFieldBinding>(R.layout.item_text_field) {

    init {
        // A new UUID per instance means two items with equal fields still get different list ids.
        id(UUID.randomUUID().toString())
    }

    override fun ItemTextFieldBinding.bind() {
        // DEFINITION
        val context = root.context

        // ATTACHMENTS
        inputEditField.setText(text)
        inputEditField.isClickable = isEditable
        inputEditField.isFocusable = isEditable
        inputEditField.isFocusableInTouchMode = isEditable

        inputLayoutField.isErrorEnabled = errorMessage != null
        inputLayoutField.error = errorMessage

        drawableEnd?.let {
            inputLayoutField.setEndIconDrawable(it)
        } ?: inputLayoutField.setEndIconDrawable(null)

        inputLayoutField.setOnClickListener {
            onClick?.invoke()
        }
    }
}
