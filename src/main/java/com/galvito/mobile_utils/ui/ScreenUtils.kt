package com.galvito.mobile_utils.ui

import android.content.Context

object ScreenUtils {

    /**
     * Density-independent pixels to whole pixels, rounded to the nearest; 8dp at density 2.625
     * gives 21.
     */
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
