/*
 * Groups corner radii as Dp values, each defaulting to its Radii token; copy() replaces single
 * radii and keeps the others unchanged.
 */
package com.galvito.dna.styles

import androidx.compose.ui.unit.Dp
import com.galvito.dna.styles.tokens.Radii

data class GalvitoRadii(
    val none: Dp = Radii.None,
    val small: Dp = Radii.Small,
    val medium: Dp = Radii.Medium,
    val large: Dp = Radii.Large,
    val xLarge: Dp = Radii.XLarge,
    val xxLarge: Dp = Radii.XXLarge,
    val massive: Dp = Radii.Massive,
    val round: Dp = Radii.Round,
)
