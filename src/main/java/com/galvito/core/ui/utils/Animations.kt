/*
 * Fades views out and in with the view property animator, and chains both to cross-fade a
 * TextView's text. Completions run from each animation's end action.
 */
package com.galvito.core.ui.utils

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.animateText(
    text: String,
    duration: TextAnimationDuration = TextAnimationDuration.Normal,
    color: Int? = null,
    completion: (() -> Unit)? = null
) {

    // Text changes only after the fade-out ends, so Normal takes 300 ms out plus 300 ms in.
    fadeOutAnimation(duration = duration.value, completion = {
        this.text = text
        color?.let {
            // color is a color resource id, resolved against this view's context.
            setTextColor(ContextCompat.getColor(context, color))
        }

        fadeInAnimation(duration = duration.value, completion = {
            completion?.invoke()
        })
    })
}


fun View.fadeOutAnimation(
    duration: Long = 300,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
) {
    this
        .animate()
        .alpha(0f)
        .setDuration(duration)
        .withEndAction {
            this.visibility = visibility
            completion?.invoke()
        }
}

fun View.fadeInAnimation(
    duration: Long = 300,
    completion: (() -> Unit)? = null
) {
    alpha = 0f
    visibility = View.VISIBLE
    this
        .animate()
        .alpha(1f)
        .setDuration(duration)
        .withEndAction {
            completion?.invoke()
        }
}
