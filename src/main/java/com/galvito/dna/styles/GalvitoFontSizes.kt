package com.galvito.dna.styles

import androidx.compose.ui.unit.TextUnit
import com.galvito.dna.styles.tokens.FontSizes

/**
 * Every size defaults to its FontSizes token, so GalvitoFontSizes() matches the tokens; copy()
 * overrides single sizes.
 */
data class GalvitoFontSizes(
    val none: TextUnit = FontSizes.None,
    val xSmall: TextUnit = FontSizes.XSmall,
    val small: TextUnit = FontSizes.Small,
    val medium: TextUnit = FontSizes.Medium,
    val large: TextUnit = FontSizes.Large,
    val xLarge: TextUnit = FontSizes.XLarge,
    val xxLarge: TextUnit = FontSizes.XXLarge,
    val xxxLarge: TextUnit = FontSizes.XXXLarge,
    val huge: TextUnit = FontSizes.Huge,
    val xHuge: TextUnit = FontSizes.XHuge,
    val massive: TextUnit = FontSizes.Massive
)
