/*
 * A Material filter chip used as a small tag that can hold an id string, take a corner radius, and
 * take a hex background color with dark or light text picked to contrast with it.
 */
package com.galvito.core.ui.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.galvito.core.R
import com.galvito.mobile_utils.ui.getDpToPx
import com.galvito.mobile_utils.ui.isColorDark
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class Tag : Chip {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        // The chip drawable is rebuilt from the filter chip style, replacing the one set up from
        // attrs in the super call.
        val chipDrawable = ChipDrawable.createFromAttributes(
            context, null, 0,
            R.style.Widget_MaterialComponents_Chip_Filter
        )
        setChipDrawable(chipDrawable)

        setPadding(4.getDpToPx(), 4.getDpToPx(), 4.getDpToPx(), 4.getDpToPx())

        // Without this, the chip can be padded out to the minimum touch target size.
        setEnsureMinTouchTargetSize(false)

        setTextColor(ContextCompat.getColor(context, R.color.textDark))

    }

    /**
     * Stored only; nothing in this class reads it.
     */
    var tagId: String? = null

    fun setBorderRadius(radius: Float) {
        shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(radius)
            .build()
    }

    fun setColorHex(colorHex: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // colorHex must be in a form like #RRGGBB or #AARRGGBB.
        val color = Color.parseColor(colorHex)
        chipBackgroundColor = ColorStateList.valueOf(color)
        // For example, a fill of #000000 counts as dark and gets textLight.
        val textColor = if (color.isColorDark()) R.color.textLight else R.color.textDark
        setTextColor(ContextCompat.getColor(context, textColor))
    }
}
