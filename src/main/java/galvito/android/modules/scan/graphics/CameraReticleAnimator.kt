package galvito.android.modules.scan.graphics

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.galvito.core.ui.atoms.graphic.GraphicOverlay

/**
 * Drives the ripple around the scan reticle. One cycle lasts [DURATION_CYCLE_MS]: the ripple fades
 * in, grows outward while its stroke thins, then fades out; cycles repeat until [cancel].
 */
class CameraReticleAnimator(private val graphicOverlay: GraphicOverlay) {

    /** Multiplier of the ripple paint's own alpha, 0 to 1. */
    var rippleAlphaScale = 0f
        private set

    /** Multiplier of the ripple's outward offset, 0 to 1. */
    var rippleSizeScale = 0f
        private set

    /** Multiplier of the ripple's stroke width, 1 down to 0.5. */
    var rippleStrokeWidthScale = 1f
        private set

    private val easing = AccelerateDecelerateInterpolator()

    private val animator = ValueAnimator.ofFloat(0f, DURATION_CYCLE_MS.toFloat()).apply {
        duration = DURATION_CYCLE_MS
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            update(it.animatedValue as Float)
            graphicOverlay.invalidate()
        }
    }

    fun start() {
        if (!animator.isRunning) animator.start()
    }

    fun cancel() {
        animator.cancel()
        rippleAlphaScale = 0f
        rippleSizeScale = 0f
        rippleStrokeWidthScale = 1f
    }

    private fun update(timeMs: Float) {
        rippleAlphaScale = when {
            timeMs < FADE_IN_MS -> easing.getInterpolation(timeMs / FADE_IN_MS)
            timeMs < FADE_OUT_START_MS -> 1f
            timeMs < EXPAND_MS -> 1f - easing.getInterpolation((timeMs - FADE_OUT_START_MS) / (EXPAND_MS - FADE_OUT_START_MS))
            else -> 0f
        }
        val expand = easing.getInterpolation((timeMs / EXPAND_MS).coerceAtMost(1f))
        rippleSizeScale = expand
        rippleStrokeWidthScale = 1f - 0.5f * expand
    }

    private companion object {
        const val DURATION_CYCLE_MS = 1333L
        const val FADE_IN_MS = 333f
        const val FADE_OUT_START_MS = 500f
        const val EXPAND_MS = 1000f
    }
}
