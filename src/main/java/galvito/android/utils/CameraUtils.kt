/*
 * Returns the resolution with the largest area not above OPTIMAL_RESOLUTION, or the first one when
 * none fits; an empty input throws.
 */
package galvito.android.utils

import io.fotoapparat.parameter.Resolution

const val OPTIMAL_RESOLUTION = 1280000

fun Iterable<Resolution>.optimal(): Resolution {
    var optimal = this.first()
    this.forEach {
        if (it.area <= OPTIMAL_RESOLUTION && (it.area > optimal.area && optimal.area < OPTIMAL_RESOLUTION || optimal.area > OPTIMAL_RESOLUTION)) {
            optimal = it
        }
    }
    return optimal
}
