/*
 * Fade lengths in milliseconds, passed to the TextView text animation.
 */
package com.galvito.core.ui.utils

enum class TextAnimationDuration(val value: Long) {
    Short(100),
    Normal(300),
    Long(500)
}
