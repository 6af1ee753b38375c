/*
 * Defines the sp font-size scale from None at 0 up to Massive at 64. These sp values follow the
 * user's font-size setting.
 */
package com.galvito.dna.styles.tokens

import androidx.compose.ui.unit.sp

object FontSizes {
    val None = 0.sp
    val XSmall = 12.sp
    val Small = 14.sp
    val Medium = 16.sp
    val Large = 20.sp
    val XLarge = 22.sp
    val XXLarge = 28.sp
    val XXXLarge = 30.sp
    val Huge = 40.sp
    val XHuge = 50.sp
    val Massive = 64.sp
}
