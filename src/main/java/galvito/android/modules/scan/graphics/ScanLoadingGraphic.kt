/*
 * Draws a loading indicator over the base reticle: a stroke covering 30% of the window's perimeter
 * that travels clockwise around it as the animator's value advances. Each draw turns the animated
 * value into a distance along the perimeter, walks the edges to find the start point, then follows
 * the edges from there and turns at each corner. The caller owns the animator, and its animated
 * value must be a Float because it is cast directly.
 */
package galvito.android.modules.scan.graphics

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import com.galvito.core.ui.atoms.graphic.GraphicOverlay
import kotlin.math.abs

class ScanLoadingGraphic(overlay: GraphicOverlay, private val loadingAnimator: ValueAnimator) :
    ScanGraphicBase(overlay) {

    /**
     * Gives the unit direction of each edge, indexed by its starting corner: right along the top,
     * down the right side, left along the bottom and up the left side, with y growing downward.
     */
    private val coordinateOffsetBits = arrayOf(Point(1, 0), Point(0, 1), Point(-1, 0), Point(0, -1))

    /**
     * Reused across draws; each draw sets it to the start point before the segment loop reads it.
     */
    private val lastPathPoint = PointF()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val rect = getReticleBox(canvas)

        val coordinates = arrayOf(
            PointF(rect.left, rect.top),
            PointF(rect.right, rect.top),
            PointF(rect.right, rect.bottom),
            PointF(rect.left, rect.bottom)
        )

        val calculatedDrawLength = (rect.width() + rect.height()) * 2
        val drawRange = calculatedDrawLength
        val drawn = drawRange * loadingAnimator.animatedValue as Float
        // The modulo wraps a value of 1.0 back to the top-left corner, so the segment loops
        // without a jump.
        var limitedDrawLength = drawn % drawRange

        val path = Path()

        // Find the edge where the animated segment starts
        var i = 0
        // Subtracts the top, right, bottom and left edge lengths in turn until the remainder fits
        // on edge i. Example: a 100 by 50 box has a perimeter of 300, and a value of 0.5 gives
        // 150. That passes the top edge with 50 left over, which fits the right edge, so the start
        // is 50 down it, at the bottom-right corner.
        while (i < 4) {
            val length = if (i % 2 == 0) rect.width() else rect.height()
            if (limitedDrawLength > length) {
                limitedDrawLength -= length
            } else {
                lastPathPoint.x = coordinates[i].x + coordinateOffsetBits[i].x * limitedDrawLength
                lastPathPoint.y = coordinates[i].y + coordinateOffsetBits[i].y * limitedDrawLength
                path.moveTo(lastPathPoint.x, lastPathPoint.y)
                break
            }
            i++
        }

        // Draw a segment of 30% of the perimeter, wrapping around the corners
        var drawSegmentRemainingLength = calculatedDrawLength * 0.3f
        var j = 0
        // From the start, each step either reaches the next corner and keeps the leftover length,
        // or ends partway along the current edge. Continuing the example, the 90 to draw spends 0
        // reaching the bottom-right corner, then ends 90 to the left along the 100-long bottom
        // edge.
        while (j < 4) {

            val cornerIndex = (i + j) % 4
            val nextCornerIndex = (i + j + 1) % 4

            // The edges are axis-aligned, so the sum of the absolute x and y gaps is the exact
            // distance to the next corner.
            val lengthToNextCorner =
                abs(coordinates[nextCornerIndex].x - lastPathPoint.x) + abs(
                    coordinates[nextCornerIndex].y - lastPathPoint.y
                )

            if (lengthToNextCorner < drawSegmentRemainingLength) {

                lastPathPoint.x = coordinates[nextCornerIndex].x
                lastPathPoint.y = coordinates[nextCornerIndex].y
                path.lineTo(lastPathPoint.x, lastPathPoint.y)

                drawSegmentRemainingLength -= lengthToNextCorner
            } else {

                path.lineTo(
                    lastPathPoint.x + coordinateOffsetBits[cornerIndex].x * drawSegmentRemainingLength,
                    lastPathPoint.y + coordinateOffsetBits[cornerIndex].y * drawSegmentRemainingLength
                )
                break
            }
            j++
        }

        canvas.drawPath(path, pathPaint)
    }
}
