package com.galvito.dna.styles

import androidx.compose.ui.unit.TextUnit

/**
 * Each height defaults to its LineHeights token; copy() replaces single values, keeping the rest.
 */
data class GalvitoLineHeights(
    val macro: TextUnit = LineHeights.macro,
    val small: TextUnit = LineHeights.small,
    val xSmall: TextUnit = LineHeights.xSmall,
    val xxSmall: TextUnit = LineHeights.XXSmall,
    val medium: TextUnit = LineHeights.medium,
    val large: TextUnit = LineHeights.large,
    val xLarge: TextUnit = LineHeights.xLarge,
    val xHuge: TextUnit = LineHeights.xHuge
)
