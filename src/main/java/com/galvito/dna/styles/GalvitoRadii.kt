package com.galvito.dna.styles

import androidx.compose.ui.unit.Dp
import com.galvito.dna.styles.tokens.Radii

/**
 * Each radius defaults to its Radii token; copy() overrides only some.
 */
data class GalvitoRadii(
    val none: Dp = Radii.none,
    val small: Dp = Radii.small,
    val medium: Dp = Radii.medium,
    val large: Dp = Radii.large,
    val xLarge: Dp = Radii.xLarge,
    val xxLarge: Dp = Radii.XXLarge,
    val massive: Dp = Radii.massive,
    val round: Dp = Radii.round,
)
