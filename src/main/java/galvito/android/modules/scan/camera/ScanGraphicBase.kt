/*
 * Draws a dimmed scrim over the whole overlay, clears a rounded window close to the canvas edges,
 * and outlines that window with a stroked box. Subclasses call super.draw to get this base and can
 * reuse getBarcodeReticleBox, boxCornerRadius and pathPaint for their own shapes.
 */
package galvito.android.modules.scan.camera

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import androidx.core.content.ContextCompat

import galvito.android.R
import galvito.android.domain.models.ScanMode
import galvito.android.utils.ui.ScreenUtils

/**
 * 扫描条码时在摄像机预览之上绘制的参考框。图形覆盖子类用于绘制有效扫描目标内外的图形。
 */
abstract class ScanGraphicBase(
    overlay: GraphicOverlay,
    protected val scanMode: ScanMode
) : GraphicOverlay.Graphic(overlay) {
    val boxCornerRadius: Float =
        context.resources.getDimensionPixelOffset(R.dimen.smallest).toFloat()

    val pathPaint: Paint
    private val boxPaint: Paint
    private val scrimPaint: Paint
    private val eraserPaint: Paint

    init {
        boxPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.barcode_reticle_stroke)
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.macro).toFloat()
        }

        scrimPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.barcode_reticle_background)
        }

        // CLEAR transfer mode makes drawn pixels transparent instead of painting a color, which is
        // how the window is cut out of the scrim.
        eraserPaint = Paint().apply {
            strokeWidth = boxPaint.strokeWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        pathPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = boxPaint.strokeWidth
            pathEffect = CornerPathEffect(boxCornerRadius)
        }
    }

    override fun draw(canvas: Canvas) {
        val rect = getBarcodeReticleBox(canvas)

        // Order matters: the scrim goes down first so the eraser passes can cut into it, and the
        // box stroke comes last so it is not erased.
        canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), scrimPaint)

        // The eraser paint is shared and its style is switched on each pass; the fill pass clears
        // the rounded interior.
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, eraserPaint)

        // The stroke pass clears a band along the square-cornered outline, including the corner
        // areas the rounded fill left dimmed.
        eraserPaint.style = Paint.Style.STROKE
        canvas.drawRect(rect, eraserPaint)

        canvas.drawRect(rect, boxPaint)
    }

    /**
     * 返回有效扫描目标边界内的 [RectF]。
     */
    protected fun getBarcodeReticleBox(canvas: Canvas): RectF {
        val overlayWidth = canvas.width.toFloat()
        val overlayHeight = canvas.height.toFloat()

        // The 4 dp inset is split evenly around the center: if dp2px gives 12 px on a 1080 px wide
        // canvas, the box spans 6 to 1074.
        val boxWidth = overlayWidth - ScreenUtils.dp2px(context, 4f)
        val cx = overlayWidth / 2
        val top = (ScreenUtils.dp2px(context, 2f)).toFloat()
        val bottom = (overlayHeight - ScreenUtils.dp2px(context, 2f)).toFloat()
        return RectF(cx - boxWidth / 2, top, cx + boxWidth / 2, bottom)
    }
}
