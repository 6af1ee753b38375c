package com.galvito.dna.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import com.galvito.dna.styles.GalvitoColors
import com.galvito.dna.styles.GalvitoFontSizes
import com.galvito.dna.styles.GalvitoLineHeights
import com.galvito.dna.styles.GalvitoRadii
import com.galvito.dna.styles.GalvitoSpacing
import com.galvito.dna.styles.ISpacing
import com.galvito.dna.styles.getShapes
import com.galvito.dna.styles.getTypography
import com.galvito.dna.styles.localColors
import com.galvito.dna.styles.localFontSizes
import com.galvito.dna.styles.localLineHeights
import com.galvito.dna.styles.localRadii
import com.galvito.dna.styles.localShapes
import com.galvito.dna.styles.localSpacing
import com.galvito.dna.styles.localTypography
import com.galvito.dna.styles.material3ColorScheme

/**
 * Read-only accessors for the values that GalvitoTheme provides. Each reads the nearest
 * provider above the calling composable, so call them inside a GalvitoTheme to get its values.
 */
object GalvitoTheme {
    val spacing: ISpacing
        @Composable
        @ReadOnlyComposable
        get() = localSpacing.current
    val colors: GalvitoColors
        @Composable
        @ReadOnlyComposable
        get() = localColors.current
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = localTypography.current
    val fontSizes: GalvitoFontSizes
        @Composable
        @ReadOnlyComposable
        get() = localFontSizes.current
    val lineHeights: GalvitoLineHeights
        @Composable
        @ReadOnlyComposable
        get() = localLineHeights.current
    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = localShapes.current
    val radii: GalvitoRadii
        @Composable
        @ReadOnlyComposable
        get() = localRadii.current
}

/**
 * Wraps content in both the Galvito locals and MaterialTheme. darkTheme defaults to the system
 * setting and picks the palette.
 */
@Composable
fun GalvitoTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Keyed on darkTheme, so a theme switch picks the other palette on the next recomposition;
    // otherwise the same palette object is reused.
    val palette = remember(darkTheme) {
        if (darkTheme) darkColorPalette else lightColorPalette
    }
    // One copy is kept for the whole composition and refreshed from the selected palette
    val colors = remember { palette.copy() }.apply { update(palette) }

    // colors is always the same remembered instance, so localColors keeps one object across theme
    // switches. The other values are rebuilt on every recomposition.
    CompositionLocalProvider(
        localColors provides colors,
        localSpacing provides GalvitoSpacing(),
        localTypography provides getTypography(),
        localFontSizes provides GalvitoFontSizes(),
        localLineHeights provides GalvitoLineHeights(),
        localShapes provides getShapes(),
        localRadii provides GalvitoRadii()
    ) {
        // The Material color scheme comes from material3ColorScheme(darkTheme), not from colors,
        // so both follow the same darkTheme flag. Typography and shapes match the ones provided
        // above.
        MaterialTheme(
            colorScheme = material3ColorScheme(darkTheme),
            typography = getTypography(),
            shapes = getShapes(),
            content = content
        )
    }
}
