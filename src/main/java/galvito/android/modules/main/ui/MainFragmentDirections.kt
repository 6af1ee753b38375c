/*
 * Exposes one argument-less navigation action from the main screen to onboarding, and the class
 * cannot be instantiated.
 */
package galvito.android.modules.main.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class MainFragmentDirections private constructor() {
    companion object {
        fun actionMainToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_main_to_onboarding)
    }
}
