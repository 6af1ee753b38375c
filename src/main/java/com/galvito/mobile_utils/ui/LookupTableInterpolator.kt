/*
 * Maps an input in 0..1 onto a curve sampled at evenly spaced points in values, interpolating
 * linearly between neighbouring samples.
 */
package com.galvito.mobile_utils.ui

import android.view.animation.Interpolator
import kotlin.math.min

/**
 * [Interpolator] for lookup table.
 *
 */
open class LookupTableInterpolator constructor(
        private val values: FloatArray,
        private val stepSize: Float = 1f / (values.size - 1)
) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        if (input >= 1f) {
            return 1f
        } else if (input <= 0f) {
            return 0f
        }
        // The cap of size-2 keeps position+1 in range, so 5 values and input 0.6 give position 2
        // and weight 0.4.
        val position = min((input * (values.size - 1)).toInt(), values.size - 2)
        val quantized = position * stepSize
        val diff = input - quantized
        val weight = diff / stepSize
        return values[position] + weight * (values[position + 1] - values[position])
    }
}
