/*
 * Holds the app's palette as Compose Color constants: base tokens grouped by family and shade,
 * then role names that either alias a base token or parse their own hex string. Every value is
 * built once, when the object is first touched. Most values are parsed at that moment by
 * android.graphics.Color.parseColor, so that Android class must be available then. Aliased roles
 * hold the same value as their source, so editing one base token can recolor several roles at
 * once.
 */
package com.galvito.dna.styles.tokens

import androidx.compose.ui.graphics.Color

object Colors {
    /**
     * These three use ARGB literals directly, with the top byte as alpha, so Transparent has zero
     * alpha while Black and White are fully opaque.
     */
    val Transparent = Color(0x00000000)
    val Black = Color(0xFF000000)
    val White = Color(0xFFFFFFFF)

    /**
     * parseColor accepts #RRGGBB or #AARRGGBB in either letter case, which the mixed-case strings
     * below rely on. Six-digit strings come back fully opaque, and a malformed string throws
     * IllegalArgumentException while the object initializes.
     */
    val PrimaryForeground = Color(android.graphics.Color.parseColor("#1c1c1c"))
    val PrimaryBackground = Color(android.graphics.Color.parseColor("#ffffff"))
    val PrimaryLight = Color(android.graphics.Color.parseColor("#f6f7fa"))
    val PrimaryMid = Color(android.graphics.Color.parseColor("#1f818c"))
    val PrimaryDark = Color(android.graphics.Color.parseColor("#196770"))

    val SecondaryLight = Color(android.graphics.Color.parseColor("#edf1f6"))
    val SecondaryMid = Color(android.graphics.Color.parseColor("#EBEBEB"))
    val SecondaryDark = Color(android.graphics.Color.parseColor("#C0C1C4"))

    val AccentLight = Color(android.graphics.Color.parseColor("#f7da4b"))
    val AccentMid = Color(android.graphics.Color.parseColor("#29B6F6"))

    val TextLight = Color(android.graphics.Color.parseColor("#FFFFFF"))
    val TextMid = Color(android.graphics.Color.parseColor("#7383A1"))
    val TextMidDark = Color(android.graphics.Color.parseColor("#465063"))
    val TextDark = Color(android.graphics.Color.parseColor("#1c1c1c"))
    val TextDestructive = Color(android.graphics.Color.parseColor("#000000"))

    val InfoLight = Color(android.graphics.Color.parseColor("#B8DCE1"))
    val InfoMid = Color(android.graphics.Color.parseColor("#79b3ba"))
    val InfoDark = Color(android.graphics.Color.parseColor("#62a7af"))

    val SuccessLight = Color(android.graphics.Color.parseColor("#65B0B8"))
    val SuccessMid = Color(android.graphics.Color.parseColor("#2A838E"))
    /**
     * Same hex string as PrimaryDark but a separate parse, so editing one does not change the
     * other.
     */
    val SuccessDark = Color(android.graphics.Color.parseColor("#196770"))

    val WarningLight = Color(android.graphics.Color.parseColor("#FFB589"))
    val WarningMid = Color(android.graphics.Color.parseColor("#FF9B5F"))
    val WarningDark = Color(android.graphics.Color.parseColor("#F17D39"))
    val WarningDestructive = Color(android.graphics.Color.parseColor("#D65B12"))

    val DangerLight = Color(android.graphics.Color.parseColor("#FF9BA2"))
    val DangerMid = Color(android.graphics.Color.parseColor("#FF5E6B"))
    val DangerDark = Color(android.graphics.Color.parseColor("#FF3D4D"))
    val DangerDestructive = Color(android.graphics.Color.parseColor("#BD271E"))

    /**
     * Role names start here. Aliases copy the referenced value, so Error always matches
     * DangerDestructive, and SurfaceVariant resolves through OnPrimary to PrimaryBackground.
     */
    val Primary = PrimaryMid
    val OnPrimary = PrimaryBackground
    val PrimaryContainer = SuccessLight
    val OnPrimaryContainer = Color(android.graphics.Color.parseColor("#001F23"))
    val Secondary = Color(android.graphics.Color.parseColor("#006972"))
    val OnSecondary = White
    val SecondaryContainer = PrimaryContainer
    val OnSecondaryContainer = Color(android.graphics.Color.parseColor("#6E5E00"))
    val Tertiary = Color(android.graphics.Color.parseColor("#6E5E00"))
    val OnTertiary = OnSecondary
    val TertiaryContainer = AccentMid
    val OnTertiaryContainer = Color(android.graphics.Color.parseColor("#211B00"))
    val Error = DangerDestructive
    val ErrorContainer = Color(android.graphics.Color.parseColor("#FFDAD6"))
    /**
     * Chained aliases: OnError is OnTertiary, which is OnSecondary, which is White, so changing
     * White changes all four.
     */
    val OnError = OnTertiary
    val OnErrorContainer = Color(android.graphics.Color.parseColor("#410002"))
    val Background = Color(android.graphics.Color.parseColor("#FBFCFF"))
    val OnBackground = Color(android.graphics.Color.parseColor("#001E2D"))
    val Surface = InfoLight
    val OnSurface = Color(android.graphics.Color.parseColor("#001E2D"))
    val SurfaceVariant = OnPrimary
    val OnSurfaceVariant = Primary
    val Outline = Color(android.graphics.Color.parseColor("#6F797A"))
    val InverseOnSurface = Color(android.graphics.Color.parseColor("#E4F3FF"))
    val InverseSurface = Color(android.graphics.Color.parseColor("#00344B"))
    val InversePrimary = Color(android.graphics.Color.parseColor("#4ED8E9"))
    val Shadow = Color(android.graphics.Color.parseColor("#000000"))
    /**
     * SurfaceTint and SurfaceTintColor parse the identical string, so they are equal colors but
     * must be edited together.
     */
    val SurfaceTint = Color(android.graphics.Color.parseColor("#006973"))
    val SurfaceTintColor = Color(android.graphics.Color.parseColor("#006973"))
}
