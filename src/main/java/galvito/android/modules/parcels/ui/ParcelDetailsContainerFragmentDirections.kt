/*
 * Builds the navigation actions that leave the parcel details container. Two of them carry only an
 * action ID, for overview and scan. actionToDetails passes its params on to the shared handoff
 * directions.
 */
package galvito.android.modules.parcels.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.NavGraphHandoffDirections
import galvito.android.R
import galvito.android.modules.parcels.model.ParcelDetailsNavigationParams

public class ParcelDetailsContainerFragmentDirections private constructor() {
    public companion object {
        public fun actionDetailsToOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_details_to_overview)

        public fun actionDetailsToScan(): NavDirections = ActionOnlyNavDirections(R.id.action_details_to_scan)

        public fun actionToDetails(`data`: ParcelDetailsNavigationParams): NavDirections = NavGraphHandoffDirections.actionToDetails(`data`)
    }
}
