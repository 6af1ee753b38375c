// Stand-in for FabButton (mbanje.kurt:fabbutton, a JCenter-era library not on Maven Central): a round
// capture button whose ring turns into a progress indicator; the app only shows or hides it.
package mbanje.kurt.fabbutton

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

class FabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val progress = ProgressBar(context).apply { visibility = GONE }

    init {
        addView(progress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    fun showProgress(show: Boolean) {
        progress.visibility = if (show) VISIBLE else GONE
    }
}
