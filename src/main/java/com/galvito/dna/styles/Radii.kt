package com.galvito.dna.styles

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import com.galvito.dna.styles.tokens.Radii

val LocalRadii = staticCompositionLocalOf {
    GalvitoRadii()
}

/**
 * Exact Dp equality, so only the Radii.Round value counts as round.
 */
val Dp.isRound: Boolean
    get() = this == Radii.Round
