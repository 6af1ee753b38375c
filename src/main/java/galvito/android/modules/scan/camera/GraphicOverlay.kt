package galvito.android.modules.scan.camera

import android.content.Context
import android.util.AttributeSet
import com.galvito.core.ui.atoms.graphic.GraphicOverlay as CoreGraphicOverlay

/**
 * The scan layouts name the overlay by this class; it is the core overlay, so the scan graphics
 * draw on it unchanged.
 */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoreGraphicOverlay(context, attrs)
