/*
 * Defines Material 3 corner shapes and a composition local that provides shapes.
 */
package com.galvito.dna.styles

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The Int 50 is a percent of the shape's size, so small corners form a pill, while large stays
 * square.
 */
val shapes = Shapes(
    small = RoundedCornerShape(50),
    medium = RoundedCornerShape(20.dp),
    large = RoundedCornerShape(0.dp)
)

/**
 * The default is Material's own Shapes(), not the shapes value above.
 */
val LocalShapes = staticCompositionLocalOf { Shapes() }
