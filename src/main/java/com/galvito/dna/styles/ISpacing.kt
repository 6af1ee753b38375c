package com.galvito.dna.styles

import androidx.compose.ui.unit.Dp

/**
 * Spacing scale contract; GalvitoSpacing fills every value from the Spacing tokens.
 */
interface ISpacing {
    val none: Dp
    val macro: Dp
    val smallest: Dp
    val small: Dp
    val medium: Dp
    val large: Dp
    val xLarge: Dp
    val xxLarge: Dp
    val massive: Dp
}
