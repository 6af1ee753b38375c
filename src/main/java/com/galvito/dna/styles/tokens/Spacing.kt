/*
 * Defines the dp spacing scale, from None at zero up to Massive at 192.
 */
package com.galvito.dna.styles.tokens

import androidx.compose.ui.unit.dp

object Spacing {
    val None = 0.dp
    val Macro = 4.dp
    val Smallest = 8.dp
    val Small = 16.dp
    val Medium = 24.dp
    val Large = 32.dp
    val XLarge = 56.dp
    val XXLarge = 96.dp
    val Massive = 192.dp
}
