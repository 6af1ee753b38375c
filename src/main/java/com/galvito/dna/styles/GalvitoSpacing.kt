package com.galvito.dna.styles

import androidx.compose.ui.unit.Dp
import com.galvito.dna.styles.tokens.Spacing

/**
 * Defaults come from the Spacing tokens, so copy() can override single values; xxLarge reads
 * Spacing.XXLarge.
 */
data class GalvitoSpacing (
    override val none: Dp = Spacing.none,
    override val macro: Dp = Spacing.macro,
    override val smallest: Dp = Spacing.smallest,
    override val small: Dp = Spacing.small,
    override val medium: Dp = Spacing.medium,
    override val large: Dp = Spacing.large,
    override val xLarge: Dp = Spacing.xLarge,
    override val xxLarge: Dp = Spacing.XXLarge,
    override val massive: Dp = Spacing.massive
): ISpacing
