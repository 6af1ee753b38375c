package com.galvito.core.ui.atoms.graphic

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A transparent view laid over the camera preview that draws its [Graphic]s in the order they were
 * added. Each graphic is kept under a key, so adding under a used key replaces that graphic.
 */
open class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val lock = Any()
    private val graphics = LinkedHashMap<String, Graphic>()

    fun add(key: String, graphic: Graphic) {
        synchronized(lock) { graphics[key] = graphic }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    /**
     * Maps an x coordinate of the analysed frame to this view. Frames are drawn at the view's own
     * scale, so the value is returned as is.
     */
    fun translateX(x: Float): Float = x

    /**
     * Maps a y coordinate of the analysed frame to this view, see [translateX].
     */
    fun translateY(y: Float): Float = y

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val snapshot = synchronized(lock) { graphics.values.toList() }
        snapshot.forEach { it.draw(canvas) }
    }
}
