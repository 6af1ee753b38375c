/*
 * Draws a stroked rounded rectangle just outside the scanning box on every draw. The animator
 * supplies three scales: one for the paint's alpha, one for the stroke width and one for how far
 * the outline sits outside the box. The box is rebuilt from the canvas size on each call.
 */
package galvito.android.modules.scan.graphics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.galvito.core.ui.atoms.graphic.GraphicOverlay
import com.galvito.mobile_utils.ui.ScreenUtils

import galvito.android.R

/**
 * Draws an animated ripple around the scanning box, driven by the reticle animator.
 */
internal class ScanReticleGraphic(
    overlay: GraphicOverlay,
    private val animator: CameraReticleAnimator,
) : ScanGraphicBase(overlay) {

    private val ripplePaint: Paint
    private val rippleSizeOffset: Int
    private val rippleStrokeWidth: Int
    private val rippleAlpha: Int

    init {
        val resources = overlay.resources
        ripplePaint =
            Paint().apply {
                style = Paint.Style.STROKE
                color = ContextCompat.getColor(context, R.color.reticle_ripple)
            }
        rippleSizeOffset =
            resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_size_offset)
        rippleStrokeWidth = resources.getDimensionPixelOffset(R.dimen.macro)
        // Kept after the color is set, so each draw scales from the color's own alpha. Otherwise
        // it would compound the alpha scaled in the previous frame.
        rippleAlpha = ripplePaint.alpha
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // Truncates toward zero: a base of 255 at scale 0.5 gives 127.
        ripplePaint.alpha = (rippleAlpha * animator.rippleAlphaScale).toInt()
        ripplePaint.strokeWidth = rippleStrokeWidth * animator.rippleStrokeWidthScale
        val rippleSize = rippleSizeOffset * animator.rippleSizeScale

        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()

        // The box has a 16dp inset on each side, its top 160dp down and its bottom 110dp above the
        // canvas bottom.
        val availableWidth = w - ScreenUtils.dp2px(context,32f)
        val boxCenterX = w / 2f
        val boxTop = ScreenUtils.dp2px(context,160f)
        val boxBottom = h - ScreenUtils.dp2px(context,110f)
        val boxLeft = boxCenterX - (availableWidth / 2f)
        val boxRight = boxCenterX + (availableWidth / 2f)
        val cornerRadius = boxCornerRadius

        canvas.drawRoundRect(
            RectF(
                boxLeft - rippleSize,
                boxTop - rippleSize,
                boxRight + rippleSize,
                boxBottom + rippleSize
            ),
            cornerRadius,
            cornerRadius,
            ripplePaint
        )

    }
}
