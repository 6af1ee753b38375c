/*
 * Provides the argument-free navigation action from the main container to onboarding, wrapped in
 * ActionOnlyNavDirections, which supplies an empty argument Bundle.
 */
package galvito.android.modules.main.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

public class MainContainerFragmentDirections private constructor() {
  public companion object {
    public fun actionMainToOnboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_main_to_onboarding)
  }
}
