/*
 * Builds a material card that shows a heading, description and warning taken from XML attributes
 * beside a switch, and flips that switch when the card itself is tapped. The init block inflates
 * the inner layout into the card, fills the texts and fixes the card's shape, margins and colour.
 * Other child views declared inside the card are routed into an extra section that becomes
 * visible. Callers read or set the switch through isToggled and listen to it with
 * setCheckedListener.
 */
package galvito.android.modules.config.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import galvito.android.R
import galvito.android.databinding.LayoutFeatureToggleBinding

class FeatureToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = galvito.android.R.attr.materialCardViewElevatedStyle) :
    MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * The getters turn the text into a string, so they return an empty string rather than null,
     * even after null is set.
     */
    var heading: String?
        get() = binding.textViewHeading.text.toString()
        set(value) {
            binding.textViewHeading.text = value
        }

    var description: String?
        get() = binding.textViewDescription.text.toString()
        set(value) {
            binding.textViewDescription.text = value
        }

    var warning: String?
        get() = binding.textViewWarning.text.toString()
        set(value) {
            binding.textViewWarning.text = value
        }

    var isToggled: Boolean
        get() = binding.switchParcel.isChecked
        set(value) {
            binding.switchParcel.isChecked = value
        }

    private val binding: LayoutFeatureToggleBinding

    init {
        // Inflation must come first, because the text properties below write into these views.
        binding = LayoutFeatureToggleBinding.inflate(LayoutInflater.from(context), this)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FeatureToggle,
            0, 0).apply {
            try {
                // getString gives null for an attribute the XML leaves out, which leaves that text
                // empty.
                heading = getString(R.styleable.FeatureToggle_heading)
                description = getString(R.styleable.FeatureToggle_description)
                warning = getString(R.styleable.FeatureToggle_warning)

            } finally {
                recycle()
            }
        }

        radius = context.resources.getDimension(R.dimen.raddi_medium)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = context.resources.getDimensionPixelSize(R.dimen.smallest)
        layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.xsmall)
        layoutParams.marginStart = context.resources.getDimensionPixelSize(R.dimen.xsmall)

        setLayoutParams(layoutParams)
        elevation = context.resources.getDimension(R.dimen.none)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        isClickable = true
        isFocusable = true

        // Tapping anywhere on the card flips the switch, which also fires any listener set through
        // setCheckedListener.
        setOnClickListener {
            binding.switchParcel.toggle()
        }
        isChecked
    }

    // Only the card's own content container is added directly; any other child goes into the additional section.
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // The else branch reads binding, so a view added while binding is still being inflated
        // must carry this id.
        if (child.id == R.id.container_feature) {
            super.addView(child, index, params)
        } else {
            binding.linearLayoutAdditional.visibility = View.VISIBLE
            binding.linearLayoutAdditional.addView(child, index, params)
        }
    }

    /**
     * Passing null removes the current listener.
     */
    fun setCheckedListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchParcel.setOnCheckedChangeListener(listener)
    }
}
