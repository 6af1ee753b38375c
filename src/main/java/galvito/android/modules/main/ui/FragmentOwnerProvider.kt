/*
 * Returns the same given fragment each time it is invoked.
 */
package galvito.android.modules.main.ui

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
