package com.galvito.dna.styles

import androidx.compose.ui.unit.TextUnit
import com.galvito.dna.styles.tokens.FontSizes

/**
 * Every size defaults to its FontSizes token, so GalvitoFontSizes() matches the tokens; copy()
 * overrides single sizes.
 */
data class GalvitoFontSizes(
    val none: TextUnit = FontSizes.none,
    val xSmall: TextUnit = FontSizes.xSmall,
    val small: TextUnit = FontSizes.small,
    val medium: TextUnit = FontSizes.medium,
    val large: TextUnit = FontSizes.large,
    val xLarge: TextUnit = FontSizes.xLarge,
    val xxLarge: TextUnit = FontSizes.XXLarge,
    val xxxLarge: TextUnit = FontSizes.XXXLarge,
    val huge: TextUnit = FontSizes.huge,
    val xHuge: TextUnit = FontSizes.xHuge,
    val massive: TextUnit = FontSizes.massive
)
