/*
 * Groups text line heights; each defaults to its matching LineHeights value, so
 * GalvitoLineHeights() gives the defaults and copy() overrides single heights.
 */
package com.galvito.dna.styles

import androidx.compose.ui.unit.TextUnit

data class GalvitoLineHeights(
    val macro: TextUnit = LineHeights.Macro,
    val small: TextUnit = LineHeights.Small,
    val xSmall: TextUnit = LineHeights.XSmall,
    val xxSmall: TextUnit = LineHeights.XXSmall,
    val medium: TextUnit = LineHeights.Medium,
    val large: TextUnit = LineHeights.Large,
    val xLarge: TextUnit = LineHeights.XLarge,
    val xHuge: TextUnit = LineHeights.XHuge
)
