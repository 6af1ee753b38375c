/*
 * Adds an animated ripple outline on top of the base scrim and box. Each frame reads scale factors
 * from the CameraReticleAnimator to set the ripple's alpha, stroke width and outward growth, then
 * strokes a rounded rectangle. The ripple changes between draws only as far as those scales
 * change.
 */
package galvito.android.modules.scan.camera

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import androidx.core.content.ContextCompat

import galvito.android.R
import galvito.android.domain.models.ScanMode
import galvito.android.utils.ui.ScreenUtils

/** 在摄像机预览之上显示参考框波纹。  */
class ScanReticleGraphic(
    overlay: GraphicOverlay,
    scanMode: ScanMode,
    private val animator: CameraReticleAnimator
) : ScanGraphicBase(overlay, scanMode) {
    private val rippleSizeOffset: Int
    private val rippleStrokeWidth: Int
    private val rippleAlpha: Int

    private val ripplePaint = Paint()

    init {
        val resources = overlay.resources
        ripplePaint.style = Paint.Style.STROKE
        ripplePaint.color = ContextCompat.getColor(context, R.color.reticle_ripple)
        rippleSizeOffset = resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_size_offset)
        rippleStrokeWidth = resources.getDimensionPixelOffset(R.dimen.macro)
        // Keeps the color's original alpha, because draw overwrites ripplePaint.alpha every frame;
        // scaling from this fixed base stops the fade from compounding.
        rippleAlpha = ripplePaint.alpha
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        ripplePaint.alpha = (rippleAlpha * animator.rippleAlphaScale).toInt()
        ripplePaint.strokeWidth = rippleStrokeWidth * animator.rippleStrokeWidthScale
        // rippleSize moves every edge outward: an offset of 10 px at scale 1.5 widens each side by
        // 15 px.
        val rippleSize = rippleSizeOffset * animator.rippleSizeScale

        val overlayWidth = canvas.width.toFloat()
        val overlayHeight = canvas.height.toFloat()

        // These insets (32 dp across, 160 dp top, 110 dp bottom) are computed here rather than
        // taken from getBarcodeReticleBox.
        val boxWidth = overlayWidth - ScreenUtils.dp2px(context, 32f)
        val cx = overlayWidth / 2
        val top = (ScreenUtils.dp2px(context, 160f)).toFloat()
        val bottom = (overlayHeight - ScreenUtils.dp2px(context, 110f)).toFloat()
        val rippleRect = RectF(
            cx - boxWidth / 2 - rippleSize,
            top - rippleSize,
            cx + boxWidth / 2 + rippleSize,
            bottom + rippleSize
        )
        canvas.drawRoundRect(rippleRect, boxCornerRadius, boxCornerRadius, ripplePaint)
    }
}
