/*
 * A compound view that pairs a toggle with heading and subheading texts and exposes them as
 * properties. Each property reads from and writes to the inflated child views directly, with no
 * separate field. At construction the heading, subheading and checked state are read once from the
 * DetailedSwitch XML attributes.
 */
package galvito.android.modules.manageRecipients.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import galvito.android.R
import galvito.android.databinding.LayoutDetailedSwtichBinding

class DetailedSwitch @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val binding = LayoutDetailedSwtichBinding.inflate(LayoutInflater.from(context), this, true)

    var isChecked: Boolean
        set(value) {
            binding.toggle.isChecked = value
        }
        get() = binding.toggle.isChecked

    var heading: String?
        set(value) {
            binding.textViewHeading.text = value
        }
        get() = binding.textViewHeading.text.toString()

    var subheading: String?
        set(value) {
            binding.textViewSubheading.text = value
        }
        get() = binding.textViewSubheading.text.toString()

    /**
     * A null value disables the toggle, and only the toggle's enabled state changes, not the state
     * of the surrounding layout.
     */
    var isEnabled: Boolean?
        set(value) {
            binding.toggle.isEnabled = value ?: false
        }
        get() = binding.toggle.isEnabled

    init {
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.DetailedSwitch, 0, 0)

        try {
            // Styleable indices: 0 = heading, 1 = checked, 2 = subheading
            isChecked = array.getBoolean(1, false)
            heading = array.getString(0)
            subheading = array.getString(2)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }
    }
}
