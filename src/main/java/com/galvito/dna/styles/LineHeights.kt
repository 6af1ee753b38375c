/*
 * Fixed line-height steps in sp for text, rising from Macro to XHuge.
 */
package com.galvito.dna.styles

import androidx.compose.ui.unit.sp

object LineHeights {
    val Macro = 16.sp
    val Small = 18.sp
    val XSmall = 20.sp
    val XXSmall = 22.sp
    val Medium = 24.sp
    val Large = 28.sp
    val XLarge = 34.sp
    val XHuge = 50.sp
}
