/*
 * Builds Material Snackbars anchored to a given view. The short, long, indefinite and custom
 * variants each create the bar and then pass it to backColor with the same color value.
 * indefiniteLoading skips that step and instead adds a spinning progress indicator to the bar's
 * content layout. Every method returns the bar without showing it, so callers must call show()
 * themselves.
 */
package galvito.android.utils.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import galvito.android.R

object SnackbarUtils {

    const val color_danger = -769226
    const val color_warning = -81915
    const val color_info = -14641933
    const val color_confirm = -11751346

    /*
    |------------------------------------------------------------------
    | Short Snackbar
    |------------------------------------------------------------------
    */

    fun short_(view: View, message: String): Snackbar {

        val bar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_SHORT
        )

        // dark grey background (0xFF323232)
        return backColor(bar, -13487566)
    }

    /*
    |------------------------------------------------------------------
    | Long Snackbar
    |------------------------------------------------------------------
    */

    fun long_(view: View, message: String): Snackbar {
        val bar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_LONG
        )

        return backColor(bar, -13487566)
    }

    /*
    |------------------------------------------------------------------
    | indefinite Snackbar
    |------------------------------------------------------------------
    */

    fun indefinite(view: View, message: String): Snackbar {
        val bar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_INDEFINITE
        )

        return backColor(bar, -13487566)
    }


    /**
     * There is no backColor call here, so this bar keeps the Snackbar's default background.
     */
    fun indefiniteLoading(view: View, message: String): Snackbar {


        val bar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_INDEFINITE
        )

        // the layout holding the snackbar text, the progress indicator is appended to it
        val contentLay = bar.view.findViewById<View>(R.id.snackbar_text).parent as ViewGroup


        val item = CircularProgressIndicator(bar.context)
        item.setIndicatorColor(view.resources.getColor(R.color.textLight))

        // Indeterminate mode keeps the indicator spinning, since no progress value is ever set on
        // it.
        item.isIndeterminate = true

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Each side gets an 8dp margin, converted to pixels for the current screen density, so the
        // spacing looks the same across densities.
        layoutParams.setMargins(
            ScreenUtils.dp2px(bar.view.context, 8f),
            ScreenUtils.dp2px(bar.view.context, 8f),
            ScreenUtils.dp2px(bar.view.context, 8f),
            ScreenUtils.dp2px(bar.view.context, 8f)
        )

        item.layoutParams = layoutParams
        // The indicator diameter is 30dp, also converted to density-dependent pixels.
        item.setIndicatorSize(ScreenUtils.dp2px(bar.view.context, 30f))
        item.invalidate()

        contentLay.addView(item)

        return bar

    }

    /*
    |------------------------------------------------------------------
    | custom Snackbar
    |------------------------------------------------------------------
    */

    fun custom(view: View, message: String, duration: Int): Snackbar {
        // LENGTH_SHORT only satisfies make(), and setDuration then replaces it. The duration
        // passed in may be a Snackbar LENGTH_ constant or a time in milliseconds.
        val bar = Snackbar.make(
            view,
            message,
            Snackbar.LENGTH_SHORT
        ).setDuration(duration)

        return backColor(bar, -13487566)
    }


}
