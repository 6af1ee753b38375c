/*
 * A MaterialButton with the default material button style that, inside a CoordinatorLayout, gives
 * MoveUpwardBehavior as its behavior.
 */
package galvito.android.modules.generic.layouts

import android.content.Context
import android.util.AttributeSet

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.button.MaterialButton

class MovableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs, com.google.android.material.R.attr.materialButtonStyle), CoordinatorLayout.AttachedBehavior {
    /**
     * Builds a new MoveUpwardBehavior on each call.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return MoveUpwardBehavior()
    }
}
