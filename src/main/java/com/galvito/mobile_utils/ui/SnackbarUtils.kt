/*
 * Builds Material Snackbars for a view with preset durations, and none of them is shown here.
 * Every plain variant is passed through backColor with the same constant before it is returned.
 * indefiniteLoading instead builds an indefinite Snackbar and adds an indeterminate circular
 * progress indicator to the layout that holds its text.
 */
package com.galvito.mobile_utils.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {

    const val color_info = -0xdf6b0d
    const val color_confirm = -0xb34fb2
    const val color_warning = -0x13ffb
    const val color_danger = -0xbbcca

    fun short_(view: View, message: String): Snackbar {
        return Snackbar.make(view, message, Snackbar.LENGTH_SHORT).backColor(-0xcdcdce)
    }

    fun long_(view: View, message: String): Snackbar {
        return Snackbar.make(view, message, Snackbar.LENGTH_LONG).backColor(-0xcdcdce)
    }

    fun long(view: View, message: String): Snackbar = long_(view, message)

    fun indefinite(view: View, message: String): Snackbar {
        return Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).backColor(-0xcdcdce)
    }

    fun indefiniteLoading(view: View, message: String): Snackbar {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        // The parent of the text view is the layout that receives the indicator, and the !! throws
        // if snackbar_text is missing.
        val loading = (snackbar.view.findViewById<View>(R.id.snackbar_text)!!.parent as ViewGroup)
        val progressBar = CircularProgressIndicator(snackbar.context)
        progressBar.setIndicatorColor(view.resources.getColor(com.galvito.mobile_utils.R.color.textLight))
        progressBar.isIndeterminate = true
        // The indicator fills the width, wraps its height and gets an 8 dp margin on every side,
        // converted to pixels.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val dp8 = ScreenUtils.dp2px(snackbar.view.context, 8f)
        params.setMargins(dp8, dp8, dp8, dp8)

        progressBar.layoutParams = params
        progressBar.setIndicatorSize(ScreenUtils.dp2px(snackbar.view.context, 30f))
        progressBar.invalidate()
        loading.addView(progressBar)
        return snackbar
    }

    fun custom(view: View, message: String, duration: Int): Snackbar {
        // setDuration replaces the length passed to make, so the duration argument decides how
        // long it stays.
        return Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setDuration(duration).backColor(-0xcdcdce)
    }
}
