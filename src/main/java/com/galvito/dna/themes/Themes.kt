package com.galvito.dna.themes

import com.galvito.dna.extensions.invert
import com.galvito.dna.styles.GalvitoColors
import com.galvito.dna.styles.tokens.Colors

/**
 * Light palette taken directly from the tokens. Palette names are shifted against token names:
 * primaryLight takes Colors.primaryBackground, primaryLightMid takes Colors.primaryLight, and
 * textLightMid takes Colors.textMid. An entry added here needs the same token in darkColorPalette.
 */
val lightColorPalette = GalvitoColors(
    transparent = Colors.transparent,
    // Text
    primaryDark = Colors.primaryForeground,
    // Background - primary
    primaryLight = Colors.primaryBackground,
    primaryLightMid = Colors.primaryLight,
    primaryMid = Colors.primaryMid,
    primaryMidDark = Colors.primaryDark,
    // Background - secondary
    secondaryLight = Colors.secondaryLight,
    secondaryMid = Colors.secondaryMid,
    secondaryDark = Colors.secondaryDark,
    // Background - accent
    accentLight = Colors.accentLight,
    accentMid = Colors.accentMid,
    // Text
    textLight = Colors.textLight,
    textLightMid = Colors.textMid,
    textMidDark = Colors.textMidDark,
    textDark = Colors.textDark,
    textDestructive = Colors.textDestructive,
    // Background - info
    infoLight = Colors.infoLight,
    infoMid = Colors.infoMid,
    infoDark = Colors.infoDark,
    // Background - success
    successLight = Colors.successLight,
    successMid = Colors.successMid,
    successDark = Colors.successDark,
    // Background - warning
    warningLight = Colors.warningLight,
    warningMid = Colors.warningMid,
    warningDark = Colors.warningDark,
    warningDestructive = Colors.warningDestructive,
    // Background - danger
    dangerLight = Colors.dangerLight,
    dangerMid = Colors.dangerMid,
    dangerDark = Colors.dangerDark,
    dangerDestructive = Colors.dangerDestructive,
    isLight = true,
)

/**
 * Dark palette built by passing each light token through invert(); transparent is the only entry
 * kept as is. Each field must use the same token as its light counterpart, or the two themes drift
 * apart.
 */
val darkColorPalette = GalvitoColors(
    transparent = Colors.transparent,
    // Text
    primaryDark = invert(Colors.primaryForeground),
    // Background - primary
    primaryLight = invert(Colors.primaryBackground),
    primaryLightMid = invert(Colors.primaryLight),
    primaryMid = invert(Colors.primaryMid),
    primaryMidDark = invert(Colors.primaryDark),
    // Background - secondary
    secondaryLight = invert(Colors.secondaryLight),
    secondaryMid = invert(Colors.secondaryMid),
    secondaryDark = invert(Colors.secondaryDark),
    // Background - accent
    accentLight = invert(Colors.accentLight),
    accentMid = invert(Colors.accentMid),
    // Text
    textLight = invert(Colors.textLight),
    textLightMid = invert(Colors.textMid),
    textMidDark = invert(Colors.textMidDark),
    textDark = invert(Colors.textDark),
    textDestructive = invert(Colors.textDestructive),
    // Background - info
    infoLight = invert(Colors.infoLight),
    infoMid = invert(Colors.infoMid),
    infoDark = invert(Colors.infoDark),
    // Background - success
    successLight = invert(Colors.successLight),
    successMid = invert(Colors.successMid),
    successDark = invert(Colors.successDark),
    // Background - warning
    warningLight = invert(Colors.warningLight),
    warningMid = invert(Colors.warningMid),
    warningDark = invert(Colors.warningDark),
    warningDestructive = invert(Colors.warningDestructive),
    // Background - danger
    dangerLight = invert(Colors.dangerLight),
    dangerMid = invert(Colors.dangerMid),
    dangerDark = invert(Colors.dangerDark),
    dangerDestructive = invert(Colors.dangerDestructive),
    isLight = false
)
