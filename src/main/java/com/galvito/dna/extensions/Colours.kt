package com.galvito.dna.extensions

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.ColorUtils

/**
 * parseColor throws IllegalArgumentException for text it cannot parse.
 */
val String.color: Color
    get() = Color(android.graphics.Color.parseColor(this))

fun Color.invert(): Color {
    val hslColour = floatArrayOf(0F, 0F, 0F)

    // The upper 32 bits of the packed value hold the ARGB int
    ColorUtils.colorToHSL((value shr 32).toInt(), hslColour)
    // Only lightness flips, so 0.2 becomes 0.8. Hue and saturation are kept, and the result is
    // opaque.
    hslColour[2] = 1 - hslColour[2]

    return Color(ColorUtils.HSLToColor(hslColour))
}
