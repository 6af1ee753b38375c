/*
 * Defines dp corner radii from 0 to 64, plus Round, and a Default group that gives buttons the
 * Round radius.
 */
package com.galvito.dna.styles.tokens

import androidx.compose.ui.unit.dp

object Radii {
    // Static sizes
    val None = 0.dp
    val Small = 4.dp
    val Medium = 8.dp
    val Large = 16.dp
    val XLarge = 24.dp
    val XXLarge = 32.dp
    val Massive = 64.dp
    /**
     * The largest Float as a dp value, bigger than any real component size.
     */
    val Round = Float.MAX_VALUE.dp

    object Default {
        val ButtonRadius = Radii.Round
    }
}
