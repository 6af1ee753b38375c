/*
 * Wraps the generated FragmentNotifyBinding.bind as a reusable view-to-binding function for an
 * already inflated view.
 */
package galvito.android.modules.main.ui

import android.view.View
import galvito.android.databinding.FragmentNotifyBinding

/**
 * As a function type, this object can be passed wherever a (View) -> binding mapper is expected.
 */
internal object ArrivalTabFragmentBinding: (View)-> FragmentNotifyBinding {
    override fun invoke(view: View): FragmentNotifyBinding {
        return FragmentNotifyBinding.bind(view)
    }
}
