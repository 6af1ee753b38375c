/*
 * Supplies the parcel screen's one navigation action, an argument-less NavDirections for the exit
 * action id.
 */
package galvito.android.modules.history.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class ParcelFragmentDirections private constructor() {
  companion object {
    public fun exit(): NavDirections = ActionOnlyNavDirections(R.id.exit)
  }
}
