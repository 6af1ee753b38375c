/*
 * Navigation directions from the capture screen, wrapping the capture-to-sign action with no
 * arguments.
 */
package galvito.android.modules.collection.tenantCollection.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class CollectCaptureFragmentDirections private constructor() {
	companion object {
		fun actionCaptureToSign(): NavDirections = ActionOnlyNavDirections(R.id.action_capture_to_sign)
	}
}
