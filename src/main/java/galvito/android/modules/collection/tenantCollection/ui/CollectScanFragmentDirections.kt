/*
 * Navigation directions from the scan screen, wrapping the scan-to-sign action with no arguments.
 */
package galvito.android.modules.collection.tenantCollection.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class CollectScanFragmentDirections private constructor() {
	companion object {
		fun actionScanToSign(): NavDirections = ActionOnlyNavDirections(R.id.action_scan_to_sign)
	}
}
