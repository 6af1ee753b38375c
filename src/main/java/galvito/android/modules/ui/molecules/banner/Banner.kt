/*
 * Stacks a message line above a single borderless button in a vertical layout. The view starts
 * gone, and show and dismiss only flip its visibility, so the text and the button listener can be
 * set before or after it is shown. The button reads the platform's OK string, and no method here
 * changes that label.
 */
package galvito.android.modules.ui.molecules.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * A message strip shown at the top of a screen, with one text button at its start. It stays hidden
 * until [show] and hides again on [dismiss].
 */
class Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val message = MaterialTextView(context)
    private val leftButton = MaterialButton(
        context,
        null,
        com.google.android.material.R.attr.borderlessButtonStyle
    ).apply {
        setText(android.R.string.ok)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.START
        // 16dp converted to pixels: at density 2.0 this is 32 px on the start, top and end, and
        // half that, 16 px, at the bottom.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding / 2)
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(leftButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    fun setMessage(text: String) {
        message.text = text
    }

    fun setLeftButtonListener(listener: (View) -> Unit) {
        leftButton.setOnClickListener(listener)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }
}
