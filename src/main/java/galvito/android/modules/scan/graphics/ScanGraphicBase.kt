/*
 * Base for scan overlays. It dims the whole canvas, cuts a clear rounded window almost the size of
 * the canvas, and frames that window. getReticleBox works the window out from the current canvas
 * size, so subclasses can draw inside the same rectangle with the exposed pathPaint and
 * boxCornerRadius. The paints are built once in init, and eraserPaint and pathPaint copy
 * boxPaint's stroke width, so boxPaint has to be set up first.
 */
package galvito.android.modules.scan.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.galvito.core.ui.atoms.graphic.Graphic
import com.galvito.core.ui.atoms.graphic.GraphicOverlay
import com.galvito.mobile_utils.ui.ScreenUtils
import galvito.android.R

abstract class ScanGraphicBase(overlay: GraphicOverlay) : Graphic(overlay) {

    private val scrimPaint: Paint
    private val eraserPaint: Paint
    private val boxPaint: Paint
    val boxCornerRadius: Float
    val pathPaint: Paint

    init {
        val resources = context.resources
        boxPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.barcode_reticle_stroke)
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.macro).toFloat()
        }

        scrimPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.barcode_reticle_background)
        }

        // CLEAR mode wipes the pixels it covers, including the scrim drawn just before it, which
        // makes the window see-through.
        eraserPaint = Paint().apply {
            strokeWidth = boxPaint.strokeWidth
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        boxCornerRadius = resources.getDimensionPixelOffset(R.dimen.smallest).toFloat()

        pathPaint = Paint()
        pathPaint.color = Color.WHITE
        pathPaint.style = Paint.Style.STROKE
        pathPaint.strokeWidth = boxPaint.strokeWidth
        // CornerPathEffect rounds the joins of paths drawn with this paint, using the same radius
        // as the window corners.
        pathPaint.pathEffect = CornerPathEffect(boxCornerRadius)
    }

    /**
     * Order matters here: the scrim comes before the eraser so there is something to clear, and
     * the frame comes last so it is not erased.
     */
    override fun draw(canvas: Canvas) {
        val rect = getReticleBox(canvas)
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), scrimPaint)
        // The eraser first fills to clear the rounded interior, then switches to stroke to clear a
        // band along the square edges, and the frame is stroked over that band.
        eraserPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, eraserPaint)
        eraserPaint.style = Paint.Style.STROKE
        canvas.drawRect(rect, eraserPaint)
        canvas.drawRect(rect, boxPaint)
    }

    protected fun getReticleBox(canvas: Canvas): RectF {
        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()

        // Leaves 2dp above and below the window, and takes 4dp off the width for the horizontal
        // margins.
        val top = ScreenUtils.dp2px(context, 2f).toFloat()
        val boxWidth = width - ScreenUtils.dp2px(context, 4f)
        val bottom = height - ScreenUtils.dp2px(context, 2f)

        // The rect is boxWidth wide and centred here, leaving 2dp on each side. Example: 400px wide
        // at 2px per dp gives boxWidth 392 and a span of 4 to 396.
        val eraseCenterX = width / 2f

        return RectF(
            eraseCenterX - (boxWidth / 2f),
            top,
            eraseCenterX + (boxWidth / 2f),
            bottom
        )
    }
}
