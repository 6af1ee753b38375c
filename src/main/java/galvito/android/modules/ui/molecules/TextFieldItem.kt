package galvito.android.modules.ui.molecules

import galvito.android.R
import galvito.android.databinding.ItemTextFieldBinding
import galvito.android.modules.base.lists.ViewBindingModel
import java.util.UUID

class TextFieldItem(
    private val text: String = "",
    private val errorMessage: String? = null,
    private val isEditable: Boolean = true,
    private val drawableEnd: Int? = null,
    private val onClick: (() -> Unit)? = null
) : ViewBindingModel<ItemTextFieldBinding>(R.layout.item_text_field) {

    init {
        // A new random id is made for each instance, so two items with the same arguments still
        // get different ids.
        id(UUID.randomUUID().toString())
    }

    override fun ItemTextFieldBinding.bind() {
        val context = root.context

        inputEditField.setText(text)
        // Turning off click and focus together keeps a read-only field from taking input.
        inputEditField.isClickable = isEditable
        inputEditField.isFocusable = isEditable
        inputEditField.isFocusableInTouchMode = isEditable

        // The error is shown only when a message is present.
        inputLayoutField.isErrorEnabled = errorMessage != null
        inputLayoutField.error = errorMessage

        // The end icon is set when a drawable is given and cleared otherwise.
        drawableEnd?.let {
            inputLayoutField.setEndIconDrawable(it)
        } ?: inputLayoutField.setEndIconDrawable(null)

        // The listener sits on the edit field, which covers the layout and takes the tap. Setting
        // it makes the field clickable again; a read-only field stays unfocusable, so it still
        // takes no input. Without a callback a tap does nothing.
        inputEditField.setOnClickListener {
            onClick?.invoke()
        }
    }
}
