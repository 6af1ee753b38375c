/*
 * Adapts LayoutParcelDetailsBinding.bind into a (View) -> LayoutParcelDetailsBinding function
 * object, so it can be passed wherever such a function is expected.
 */
package galvito.android.modules.parcels.ui

import android.view.View
import galvito.android.databinding.LayoutParcelDetailsBinding

internal object ParcelDetailsFragmentBindingFactory : (View) -> LayoutParcelDetailsBinding {
    override fun invoke(view: View) = LayoutParcelDetailsBinding.bind(view)
}
