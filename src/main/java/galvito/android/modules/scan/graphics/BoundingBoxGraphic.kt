/*
 * Draws one filled rounded rectangle over a detected region, mapping its coordinates through the
 * overlay each time it draws. The paint is built at construction, and the overlay is then asked to
 * redraw so the box appears.
 */
package galvito.android.modules.scan.graphics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.galvito.core.ui.atoms.graphic.Graphic
import com.galvito.core.ui.atoms.graphic.GraphicOverlay
import galvito.android.R

class BoundingBoxGraphic(
    overlay: GraphicOverlay,
    private val boundingBox: Rect
) : Graphic(overlay) {

    private val OUTLINE_COLOR = ContextCompat.getColor(context, R.color.scanBoundingArea)
    private val STROKE_WIDTH = 4.0f

    private var rectPaint: Paint = Paint()
    private val boxCornerRadius = context.resources.getDimensionPixelOffset(R.dimen.macro).toFloat()

    init {
        rectPaint = Paint().apply {
            color = OUTLINE_COLOR
            // FILL_AND_STROKE fills the box as well as outlining it, so it covers the region
            // rather than only framing it.
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = STROKE_WIDTH
        }
        overlay.postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        val rect = RectF(boundingBox)
        val translatedLeft = overlay.translateX(rect.left)
        val translatedRight = overlay.translateX(rect.right)
        // translateX can return right before left, for example when the overlay mirrors the image,
        // so min and max keep the width positive. Example: edges 10 and 50 that map to 290 and 250
        // give left 250 and right 290. The vertical edges are used as mapped.
        rect.left = translatedLeft.coerceAtMost(translatedRight)
        rect.right = translatedLeft.coerceAtLeast(translatedRight)
        rect.top = overlay.translateY(rect.top)
        rect.bottom = overlay.translateY(rect.bottom)
        canvas.drawRoundRect(rect, boxCornerRadius, boxCornerRadius, rectPaint)
    }
}
