/*
 * Navigation directions for the sign screen: each factory returns argument-free NavDirections for
 * either the exit action or the capture action.
 */
package galvito.android.modules.collection.tenantCollection.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class CollectSignFragmentDirections private constructor() {
  companion object {
    fun actionSignToExit(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_to_exit)

    fun actionSignToCapture(): NavDirections = ActionOnlyNavDirections(R.id.action_sign_to_capture)
  }
}
