package com.galvito.mobile_utils.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

/**
 * Tints the bar's background with [color] (an ARGB int), keeping its shape.
 */
fun Snackbar.backColor(color: Int): Snackbar {
    view.backgroundTintList = ColorStateList.valueOf(color)
    return this
}

/**
 * Colours the bar as an error. Declared as a function value so both `bar.danger()` and
 * `danger(bar)` read naturally at the call sites.
 */
val danger: Snackbar.() -> Snackbar = { backColor(SnackbarUtils.color_danger) }

/**
 * Rounds the bar's corners to [radius] pixels. The colour stays the one set by [backColor].
 */
fun Snackbar.radius(radius: Float): Snackbar {
    view.background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(view.backgroundTintList?.defaultColor ?: DEFAULT_BACKGROUND)
    }
    return this
}

/**
 * Sets the bar's margins in pixels; the bar keeps them when shown.
 */
fun Snackbar.margins(left: Int, top: Int, right: Int, bottom: Int): Snackbar {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }
    return this
}

/**
 * Centres the message text in the bar.
 */
fun Snackbar.messageCenter(): Snackbar {
    view.findViewById<TextView>(R.id.snackbar_text)?.apply {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER_HORIZONTAL
    }
    return this
}

/**
 * The dark grey the SnackbarUtils builders give a bar (0xFF323232).
 */
private const val DEFAULT_BACKGROUND = -0xcdcdce
