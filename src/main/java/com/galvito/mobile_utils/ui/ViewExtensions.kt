package com.galvito.mobile_utils.ui

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.graphics.ColorUtils

object ViewExtensions {

    /**
     * Gives the view the theme's bounded ripple (selectableItemBackground) as its background.
     */
    fun addRipple(view: View) {
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        view.setBackgroundResource(outValue.resourceId)
    }
}

/**
 * Inflates [layoutRes] with this group as parent for layout params, without attaching it.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * This many dp in pixels at the device density, e.g. 16.dpToPx is 42 at density 2.625.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Same as [dpToPx], as a call.
 */
@JvmName("dpToPxOf")
fun Int.getDpToPx(): Int = dpToPx

/**
 * True for a colour int whose luminance is below the midpoint, i.e. one that needs light text.
 */
fun Int.isColorDark(): Boolean = ColorUtils.calculateLuminance(this) < 0.5
