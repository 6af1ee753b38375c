package com.galvito.dna.styles

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.galvito.dna.R
import com.galvito.dna.styles.tokens.FontSizes

/**
 * Without a provider, readers get a fresh GalvitoFontSizes() default; as a static local,
 * replacing it recomposes everything beneath the provider.
 */
val LocalFontSizes = staticCompositionLocalOf { GalvitoFontSizes() }

/**
 * Same rule as LocalFontSizes: GalvitoLineHeights() is the default when nothing is provided.
 */
val LocalLineHeights = staticCompositionLocalOf { GalvitoLineHeights() }

/**
 * Each weight from ExtraLight to Bold has an upright and an italic face; a request for a weight
 * not listed here, such as Black or Thin, is served by the closest declared face.
 */
private val SofiaPro = FontFamily(
    Font(R.font.sofia_pro_extra_light, weight = FontWeight.ExtraLight),
    Font(R.font.sofia_pro_extra_light_italic, weight = FontWeight.ExtraLight, style = FontStyle.Italic),
    
    Font(R.font.sofia_pro_light, weight = FontWeight.Light),
    Font(R.font.sofia_pro_light_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    
    Font(R.font.sofia_pro_regular, weight = FontWeight.Normal),
    Font(R.font.sofia_pro_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    
    Font(R.font.sofia_pro_medium, weight = FontWeight.Medium),
    Font(R.font.sofia_pro_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),

    Font(R.font.sofia_pro_semi_bold, weight = FontWeight.SemiBold),
    Font(R.font.sofia_pro_semi_bold_italic, weight = FontWeight.SemiBold, style = FontStyle.Italic),

    Font(R.font.sofia_pro_bold, weight = FontWeight.Bold),
    Font(R.font.sofia_pro_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic),
)

/**
 * Typography for typography styles
 */
val Typography = Typography(
    
    /**
     * Largest text on screen, reserved for short, important text or numerals. See also headlineLarge.
     */
    displayLarge = TextStyle(
        fontSize = FontSizes.Massive,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeights.XHuge,
    ),
    displayMedium = TextStyle(
        fontSize = FontSizes.XHuge,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Normal,
        lineHeight = LineHeights.XHuge,
    ),
    displaySmall = TextStyle(
        fontSize = FontSizes.Huge,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Normal,
        lineHeight = LineHeights.XHuge,
    ),
    
    /**
     * Use for headlines and headings on the screen.
     */
    headlineLarge = TextStyle(
        fontSize = FontSizes.XXXLarge,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeights.XLarge,
    ),
    headlineMedium = TextStyle(
        fontSize = FontSizes.XXXLarge,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeights.XLarge,
    ),
    headlineSmall = TextStyle(
        fontSize = 24.sp,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 29.sp,
    ),
    
    /**
     * title styles are smaller than headlineSmall, and are used for medium-emphasis text that is shorter than body styles.
     */
    titleLarge = TextStyle(
        fontSize = 20.sp,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
    ),
    titleMedium = TextStyle(
        fontSize = FontSizes.XSmall,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp,
    ),
    titleSmall = TextStyle(
        fontSize = FontSizes.Small,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeights.Medium,
        letterSpacing = 0.1.sp,
    ),
    
    /**
     * body styles are used for long-form writing as they're designed for legibility.
     */
    bodyLarge = TextStyle(
        fontSize = FontSizes.Medium,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Normal,
        lineHeight = LineHeights.Large,
        letterSpacing = 0.15.sp,
    ),
    bodyMedium = TextStyle(
        fontSize = FontSizes.Small,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Medium,
        lineHeight = LineHeights.XSmall,
        letterSpacing = 0.25.sp,
    ),
    bodySmall = TextStyle(
        fontSize = FontSizes.Medium,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeights.Macro,
        letterSpacing = 1.25.sp,
    ),
    
    /**
     * label styles are smaller, utilitarian styles, used for things like buttons, tabs, captions, menus, forms, date pickers, and navigation bars.
     */
    labelLarge = TextStyle(
        fontSize = FontSizes.Small,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.Bold,
        lineHeight = LineHeights.Macro,
        letterSpacing = 0.4.sp,
    ),
    labelMedium = TextStyle(
        fontSize = FontSizes.XSmall,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeights.Macro,
        letterSpacing = 1.sp,
    ),
    labelSmall = TextStyle(
        fontSize = FontSizes.XSmall,
        fontFamily = SofiaPro,
        fontWeight = FontWeight.SemiBold,
        lineHeight = LineHeights.Macro,
        letterSpacing = 1.sp,
    ),
)

/**
 * The default is the Typography above, used wherever no provider sits higher in the tree; being
 * static, providing a new value recomposes the whole subtree rather than only its readers.
 */
val LocalTypography = staticCompositionLocalOf { Typography }
/**
 * This is the same local as the Material 3 one, not a new one, so values provided here are what
 * Material 3 Text and components read, and the reverse.
 */
val LocalTextStyle = androidx.compose.material3.LocalTextStyle

/**
 * Merges [value] into the current text style and provides the result to [content].
 */
@Composable
fun ProvideMergedTextStyle(value: TextStyle, content: @Composable () -> Unit) {
    // Fields left unspecified in value keep the enclosing style's setting and only the set ones
    // override, so nested calls stack instead of resetting the style.
    ProvideTextStyle(value = value, content = content)
}
