package com.galvito.core.ui.atoms.graphic

import android.content.Context
import android.graphics.Canvas

/**
 * One drawing layer of a [GraphicOverlay]. The overlay calls [draw] for each of its graphics on
 * every frame it draws.
 */
abstract class Graphic(protected val overlay: GraphicOverlay) {

    protected val context: Context
        get() = overlay.context

    abstract fun draw(canvas: Canvas)
}
