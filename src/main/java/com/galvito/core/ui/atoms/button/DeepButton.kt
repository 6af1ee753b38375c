package com.galvito.core.ui.atoms.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable

/**
 * A button that can show a spinning progress indicator in place of its icon while work runs.
 */
class DeepButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    private var iconBeforeLoading: Drawable? = null
    private var loading = false

    /**
     * Replaces the icon with an indeterminate spinner in the text colour. Calling it again while
     * loading does nothing.
     */
    fun showLoading() {
        if (loading) return
        loading = true
        iconBeforeLoading = icon
        val spec = CircularProgressIndicatorSpec(
            context,
            null,
            0,
            com.google.android.material.R.style.Widget_Material3_CircularProgressIndicator_ExtraSmall
        ).apply {
            indicatorColors = intArrayOf(currentTextColor)
        }
        icon = IndeterminateDrawable.createCircularDrawable(context, spec)
    }

    /**
     * Puts back the icon shown before [showLoading].
     */
    fun hideLoading() {
        if (!loading) return
        loading = false
        icon = iconBeforeLoading
        iconBeforeLoading = null
    }
}
