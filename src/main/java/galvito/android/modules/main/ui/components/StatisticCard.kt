/*
 * Defines a card view that shows a label, a statistic and an icon on a background colour, all read
 * from XML attributes when it is inflated. The binding is declared before init, so the property
 * setters called there can already write to its views. The icon and color properties are
 * write-only: their getters always return null, and their setters ignore null or zero resource
 * ids.
 */
package galvito.android.modules.main.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView

import galvito.android.R
import galvito.android.databinding.LayoutStatisticCardBinding

class StatisticCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
): MaterialCardView(context, attrs, defStyle) {

    private val binding: LayoutStatisticCardBinding = LayoutStatisticCardBinding.inflate(LayoutInflater.from(context), this, true)

    var label: String?
        get() = binding.textViewLabel.text.toString()
        set(value) { binding.textViewLabel.text = value }

    var statistic: String?
        get() = binding.textViewStatistic.text.toString()
        set(value) { binding.textViewStatistic.text = value }

    var icon: Int?
        get() = null
        set(value) { if(value != null && value != 0) binding.imageViewIcon.setImageDrawable(ContextCompat.getDrawable(context, value)) }

    var color: Int?
        get() = null
        set(value) { if (value != null && value != 0) setCardBackgroundColor(ContextCompat.getColor(context, value)) }

    init {
        val attributeValue = context.theme.obtainStyledAttributes(attrs, R.styleable.StatisticCard, 0, 0)

        try {
            label = attributeValue.getString(R.styleable.StatisticCard_label)
            statistic = attributeValue.getString(R.styleable.StatisticCard_statistic)
            // A missing icon or color attribute yields 0, which the setter skips, so the layout's
            // own defaults stay in place.
            icon = attributeValue.getResourceId(R.styleable.StatisticCard_icon, 0)
            color = attributeValue.getResourceId(R.styleable.StatisticCard_color, 0)
        } finally {
            // Recycling in finally returns the typed array even if one of the reads throws.
            attributeValue.recycle()
        }
        radius = context.resources.getDimension(R.dimen.raddi_large)

        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        elevation = 0f
        isClickable = true
        isFocusable = true
    }
}
