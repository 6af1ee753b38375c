// Replacement for vipulasri's timelineview (not served): a vertical timeline row, a marker with a
// line above and below it; the first and last rows leave out the outer line.
package com.github.vipulasri.timelineview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Draws a vertical timeline row: gray 2dp lines and a 20dp marker centred horizontally, with no
 * default marker. The XML attributes passed in attrs are ignored here. The library instead reads
 * marker, size, line width, colour and orientation from them, and it can also lay lines out
 * horizontally.
 */
class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val markerSize = (20 * density).toInt()
    private val startPaint = linePaint()
    private val endPaint = linePaint()
    private var marker: Drawable? = null
    private var markerInCenter = true
    private var showStartLine = true
    private var showEndLine = true

    private fun linePaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = 2 * density
    }

    /** Hides the line above the first row's marker and below the last row's. */
    fun initLine(viewType: Int) {
        showStartLine = viewType != LineType.START && viewType != LineType.ONLYONE
        showEndLine = viewType != LineType.END && viewType != LineType.ONLYONE
        invalidate()
    }

    fun setMarker(marker: Drawable?) {
        this.marker = marker
        invalidate()
    }

    fun setMarkerInCenter(inCenter: Boolean) {
        markerInCenter = inCenter
        invalidate()
    }

    fun setStartLineColor(color: Int, viewType: Int) {
        startPaint.color = color
        initLine(viewType)
    }

    fun setEndLineColor(color: Int, viewType: Int) {
        endPaint.color = color
        initLine(viewType)
    }

    /** [LineStyle.NORMAL] draws solid lines, [LineStyle.DASHED] dashed ones. */
    fun setLineStyle(lineStyle: Int) {
        val effect = if (lineStyle == LineStyle.DASHED) DashPathEffect(floatArrayOf(8 * density, 4 * density), 0f) else null
        startPaint.pathEffect = effect
        endPaint.pathEffect = effect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = width / 2f
        val top = if (markerInCenter) (height - markerSize) / 2 else paddingTop
        val bottom = top + markerSize
        if (showStartLine) canvas.drawLine(x, 0f, x, top.toFloat(), startPaint)
        if (showEndLine) canvas.drawLine(x, bottom.toFloat(), x, height.toFloat(), endPaint)
        marker?.run {
            setBounds((x - markerSize / 2f).toInt(), top, (x + markerSize / 2f).toInt(), bottom)
            draw(canvas)
        }
    }

    private object LineType {
        const val NORMAL = 0
        const val START = 1
        const val END = 2
        const val ONLYONE = 3
    }

    private object LineStyle {
        const val NORMAL = 0
        const val DASHED = 1
    }

    companion object {
        @JvmStatic
        fun getTimeLineViewType(position: Int, totalSize: Int): Int = when {
            totalSize == 1 -> LineType.ONLYONE
            position == 0 -> LineType.START
            position == totalSize - 1 -> LineType.END
            else -> LineType.NORMAL
        }
    }
}
