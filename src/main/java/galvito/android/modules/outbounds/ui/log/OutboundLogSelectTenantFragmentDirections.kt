/*
 * Provides the navigation directions out of the tenant-selection screen. Each factory wraps one
 * navigation-graph action resource id as argument-free directions.
 */
package galvito.android.modules.outbounds.ui.log

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

@Suppress("unused")
class OutboundLogSelectTenantFragmentDirections private constructor() {
    companion object {
        fun actionSelectToOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_select_to_overview)

        fun actionSelectToCapture(): NavDirections = ActionOnlyNavDirections(R.id.action_select_to_capture)
    }
}
