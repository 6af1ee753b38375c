/*
 * Holds one theme's spacing scale as Dp values, each defaulting to its matching Spacing token and
 * overridable per instance through the constructor.
 */
package com.galvito.dna.styles

import androidx.compose.ui.unit.Dp
import com.galvito.dna.styles.tokens.Spacing

/**
 * As a data class, copy() can replace single steps and keep the rest.
 */
data class GalvitoSpacing (
    override val none: Dp = Spacing.None,
    override val macro: Dp = Spacing.Macro,
    override val smallest: Dp = Spacing.Smallest,
    override val small: Dp = Spacing.Small,
    override val medium: Dp = Spacing.Medium,
    override val large: Dp = Spacing.Large,
    override val xLarge: Dp = Spacing.XLarge,
    override val xxLarge: Dp = Spacing.XXLarge,
    override val massive: Dp = Spacing.Massive
): ISpacing
