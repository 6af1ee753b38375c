package com.galvito.dna.themes

import com.galvito.dna.extensions.invert
import com.galvito.dna.styles.GalvitoColors
import com.galvito.dna.styles.tokens.Colors

/**
 * Light palette taken directly from the tokens. Each entry takes the token of the same name, and
 * none takes Colors.Transparent. An entry added here needs the same token in darkColorPalette.
 */
val lightColorPalette = GalvitoColors(
    none = Colors.Transparent,
    // Text
    primaryForeground = Colors.PrimaryForeground,
    // Background - primary
    primaryBackground = Colors.PrimaryBackground,
    primaryLight = Colors.PrimaryLight,
    primaryMid = Colors.PrimaryMid,
    primaryDark = Colors.PrimaryDark,
    // Background - secondary
    secondaryLight = Colors.SecondaryLight,
    secondaryMid = Colors.SecondaryMid,
    secondaryDark = Colors.SecondaryDark,
    // Background - accent
    accentLight = Colors.AccentLight,
    accentMid = Colors.AccentMid,
    // Text
    textLight = Colors.TextLight,
    textMid = Colors.TextMid,
    textMidDark = Colors.TextMidDark,
    textDark = Colors.TextDark,
    textDestructive = Colors.TextDestructive,
    // Background - info
    infoLight = Colors.InfoLight,
    infoMid = Colors.InfoMid,
    infoDark = Colors.InfoDark,
    // Background - success
    successLight = Colors.SuccessLight,
    successMid = Colors.SuccessMid,
    successDark = Colors.SuccessDark,
    // Background - warning
    warningLight = Colors.WarningLight,
    warningMid = Colors.WarningMid,
    warningDark = Colors.WarningDark,
    warningDestructive = Colors.WarningDestructive,
    // Background - danger
    dangerLight = Colors.DangerLight,
    dangerMid = Colors.DangerMid,
    dangerDark = Colors.DangerDark,
    dangerDestructive = Colors.DangerDestructive,
    isLight = true,
)

/**
 * Dark palette built by passing each light token through invert(); none (Colors.Transparent) is
 * the only entry kept as is. Each field must use the same token as its light counterpart, or the
 * two themes drift apart.
 */
val darkColorPalette = GalvitoColors(
    none = Colors.Transparent,
    // Text
    primaryForeground = Colors.PrimaryForeground.invert(),
    // Background - primary
    primaryBackground = Colors.PrimaryBackground.invert(),
    primaryLight = Colors.PrimaryLight.invert(),
    primaryMid = Colors.PrimaryMid.invert(),
    primaryDark = Colors.PrimaryDark.invert(),
    // Background - secondary
    secondaryLight = Colors.SecondaryLight.invert(),
    secondaryMid = Colors.SecondaryMid.invert(),
    secondaryDark = Colors.SecondaryDark.invert(),
    // Background - accent
    accentLight = Colors.AccentLight.invert(),
    accentMid = Colors.AccentMid.invert(),
    // Text
    textLight = Colors.TextLight.invert(),
    textMid = Colors.TextMid.invert(),
    textMidDark = Colors.TextMidDark.invert(),
    textDark = Colors.TextDark.invert(),
    textDestructive = Colors.TextDestructive.invert(),
    // Background - info
    infoLight = Colors.InfoLight.invert(),
    infoMid = Colors.InfoMid.invert(),
    infoDark = Colors.InfoDark.invert(),
    // Background - success
    successLight = Colors.SuccessLight.invert(),
    successMid = Colors.SuccessMid.invert(),
    successDark = Colors.SuccessDark.invert(),
    // Background - warning
    warningLight = Colors.WarningLight.invert(),
    warningMid = Colors.WarningMid.invert(),
    warningDark = Colors.WarningDark.invert(),
    warningDestructive = Colors.WarningDestructive.invert(),
    // Background - danger
    dangerLight = Colors.DangerLight.invert(),
    dangerMid = Colors.DangerMid.invert(),
    dangerDark = Colors.DangerDark.invert(),
    dangerDestructive = Colors.DangerDestructive.invert(),
    isLight = false
)
