package com.galvito.core.ui.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import com.galvito.core.databinding.LayoutExtendedCheckboxBinding

/**
 * A checkbox with a heading, clickable as a whole: a tap anywhere toggles the box and then calls
 * the click listener, which can read [isChecked]. The heading starts as the XML android:text.
 */
class ExtendedCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), Checkable {

    private val binding: LayoutExtendedCheckboxBinding =
        LayoutExtendedCheckboxBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        // The box only shows the state; taps are handled by this view.
        binding.checkbox.isClickable = false
        binding.checkbox.isFocusable = false
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            try {
                getString(0)?.let { setHeading(it) }
            } finally {
                recycle()
            }
        }
    }

    fun setHeading(heading: String) {
        binding.textViewHeading.text = heading
    }

    override fun isChecked(): Boolean = binding.checkbox.isChecked

    override fun setChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    override fun toggle() {
        binding.checkbox.toggle()
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }
}
