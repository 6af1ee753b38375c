/*
 * Supplies the argument-free exit action used to leave the offline parcel screen.
 */
package galvito.android.modules.history.ui.offline

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class OfflineParcelFragmentDirections private constructor() {
  companion object {
    fun exit(): NavDirections = ActionOnlyNavDirections(R.id.exit)
  }
}
