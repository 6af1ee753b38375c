package com.galvito.dna.styles

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.galvito.dna.styles.tokens.Colors

/**
 * Provides the local color palette for the application.
 *
 * This local composition can be accessed within composable functions to retrieve
 * the current color scheme defined by the application's theme.
 *
 * If an attempt is made to use this local before a color palette has been provided,
 * it will throw an [IllegalStateException].
 */
val LocalColors: ProvidableCompositionLocal<GalvitoColors> = staticCompositionLocalOf<GalvitoColors> {
    // Reading LocalColors with no provider above it fails here rather than falling back to a
    // default palette. Because it is a static local, changing the provided value recomposes the
    // whole provided subtree, not just the readers.
    error("No GalvitoColorPalette provided")
}

/**
 * Material 3 defines a set of color roles that you can use (and customize) to build a color scheme in your UI.
 *
 * These color roles include a set of default colors to use in components and surfaces.
 * There are dedicated color roles for accent colors like primary, tertiary-colored components,
 * text and icon color contrast against the background, state communications like error,
 * and variations to apply to the surface color.
 *
 * In light theme, the content color has a lower luminance than the container,
 * meaning the container has a higher luminance than the content color.
 * In dark theme, the content color has a higher luminance than the container,
 * meaning the container has a lower luminance than the content color.
 */
fun material3ColorScheme(darkTheme: Boolean, debugColor: Color = Color.Magenta): ColorScheme {
    // Always builds on lightColorScheme with fixed tokens. Roles not listed here, such as
    // outlineVariant or scrim, keep Material 3's light defaults.
    return lightColorScheme(
        primary = Colors.Primary,
        onPrimary = Colors.OnPrimary,
        primaryContainer = Colors.PrimaryContainer,
        onPrimaryContainer = Colors.OnPrimaryContainer,
        secondary = Colors.Secondary,
        onSecondary = Colors.OnSecondary,
        secondaryContainer = Colors.SecondaryContainer,
        onSecondaryContainer = Colors.OnSecondaryContainer,
        tertiary = Colors.Tertiary,
        onTertiary = Colors.OnTertiary,
        tertiaryContainer = Colors.TertiaryContainer,
        onTertiaryContainer = Colors.OnTertiaryContainer,
        background = Colors.Background,
        onBackground = Colors.OnBackground,
        surface = Colors.Surface,
        onSurface = Colors.OnSurface,
        surfaceVariant = Colors.SurfaceVariant,

        error = Colors.Error,
        onError = Colors.OnError,
        errorContainer = Colors.ErrorContainer,
        onErrorContainer = Colors.OnErrorContainer,

        outline = Colors.Outline,
    )
}
