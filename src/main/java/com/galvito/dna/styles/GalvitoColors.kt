/*
 * Holds a color palette, plus a light or dark flag, as Compose snapshot state, so composables that
 * read a color are recomposed when that value changes. Each constructor argument seeds a
 * state-backed property of the same name whose setter is private. Outside code therefore cannot
 * set one color alone. It either calls update to overwrite every value in place from another
 * palette, or calls copy to get a separate instance holding the current values.
 */
package com.galvito.dna.styles

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The constructor parameters are plain values, not properties, and serve only as the initial
 * values of the state fields below.
 */
class GalvitoColors(
    none: Color,
    primaryForeground: Color,
    primaryBackground: Color,
    primaryLight: Color,
    primaryMid: Color,
    primaryDark: Color,
    secondaryLight: Color,
    secondaryMid: Color,
    secondaryDark: Color,
    accentLight: Color,
    accentMid: Color,
    textLight: Color,
    textMid: Color,
    textMidDark: Color,
    textDark: Color,
    textDestructive: Color,
    infoLight: Color,
    infoMid: Color,
    infoDark: Color,
    successLight: Color,
    successMid: Color,
    successDark: Color,
    warningLight: Color,
    warningMid: Color,
    warningDark: Color,
    warningDestructive: Color,
    dangerLight: Color,
    dangerMid: Color,
    dangerDark: Color,
    dangerDestructive: Color,
    isLight: Boolean,
) {

    /**
     * Every property here reads and writes through a mutableStateOf holder, so reading it during
     * composition subscribes that scope to later writes. The private setter leaves update as the
     * only way this value changes after construction.
     */
    var none by mutableStateOf(none)
        private set

    // Primary Colors
    var primaryForeground by mutableStateOf(primaryForeground)
        private set
    var primaryBackground by mutableStateOf(primaryBackground)
        private set
    var primaryLight by mutableStateOf(primaryLight)
        private set
    var primaryMid by mutableStateOf(primaryMid)
        private set
    var primaryDark by mutableStateOf(primaryDark)
        private set

    // Secondary Colors
    var secondaryLight by mutableStateOf(secondaryLight)
        private set
    var secondaryMid by mutableStateOf(secondaryMid)
        private set
    var secondaryDark by mutableStateOf(secondaryDark)
        private set

    // Accent Colors
    var accentLight by mutableStateOf(accentLight)
        private set
    var accentMid by mutableStateOf(accentMid)
        private set

    // Text Colors
    var textLight by mutableStateOf(textLight)
        private set
    var textMid by mutableStateOf(textMid)
        private set
    var textMidDark by mutableStateOf(textMidDark)
        private set
    var textDark by mutableStateOf(textDark)
        private set
    var textDestructive by mutableStateOf(textDestructive)
        private set

    // Info Colors
    var infoLight by mutableStateOf(infoLight)
        private set
    var infoMid by mutableStateOf(infoMid)
        private set
    var infoDark by mutableStateOf(infoDark)
        private set

    // Success Colors
    var successLight by mutableStateOf(successLight)
        private set
    var successMid by mutableStateOf(successMid)
        private set
    var successDark by mutableStateOf(successDark)
        private set

    // Warning Colors
    var warningLight by mutableStateOf(warningLight)
        private set
    var warningMid by mutableStateOf(warningMid)
        private set
    var warningDark by mutableStateOf(warningDark)
        private set
    var warningDestructive by mutableStateOf(warningDestructive)
        private set

    // Danger Colors
    var dangerLight by mutableStateOf(dangerLight)
        private set
    var dangerMid by mutableStateOf(dangerMid)
        private set
    var dangerDark by mutableStateOf(dangerDark)
        private set
    var dangerDestructive by mutableStateOf(dangerDestructive)
        private set

    /**
     * The flag is stored as state like the colors, so update switches it together with the palette
     * and readers of it recompose too.
     */
    var isLight by mutableStateOf(isLight)
        private set

    /**
     * Each assignment is a separate state write. Because mutableStateOf compares values
     * structurally by default, a color equal to the current one does not invalidate its readers,
     * so switching palettes only disturbs readers of values that differ. Passing this same
     * instance changes nothing. A property added to the class must also be assigned here, or it
     * keeps its old value after update.
     */
    fun update(other: GalvitoColors) {
        none = other.none
        primaryForeground = other.primaryForeground
        primaryBackground = other.primaryBackground
        primaryLight = other.primaryLight
        primaryMid = other.primaryMid
        primaryDark = other.primaryDark
        secondaryLight = other.secondaryLight
        secondaryMid = other.secondaryMid
        secondaryDark = other.secondaryDark
        accentLight = other.accentLight
        accentMid = other.accentMid
        textLight = other.textLight
        textMid = other.textMid
        textMidDark = other.textMidDark
        textDark = other.textDark
        textDestructive = other.textDestructive
        infoLight = other.infoLight
        infoMid = other.infoMid
        infoDark = other.infoDark
        successLight = other.successLight
        successMid = other.successMid
        successDark = other.successDark
        warningLight = other.warningLight
        warningMid = other.warningMid
        warningDark = other.warningDark
        warningDestructive = other.warningDestructive
        dangerLight = other.dangerLight
        dangerMid = other.dangerMid
        dangerDark = other.dangerDark
        dangerDestructive = other.dangerDestructive
        isLight = other.isLight
    }

    /**
     * The result gets its own state holders, so a later update on either instance does not affect
     * the other.
     */
    fun copy(): GalvitoColors{
        // Arguments are positional and almost all are Color, so they must follow the constructor's
        // order exactly. Swapping two of them would still compile and silently exchange those
        // colors in the copy.
        return GalvitoColors(
            none, primaryForeground, primaryBackground, primaryLight, primaryMid, primaryDark,
            secondaryLight, secondaryMid, secondaryDark, accentLight, accentMid, textLight,
            textMid, textMidDark, textDark, textDestructive, infoLight, infoMid, infoDark,
            successLight, successMid, successDark, warningLight, warningMid, warningDark,
            warningDestructive, dangerLight, dangerMid, dangerDark, dangerDestructive, isLight
        )
    }
}
