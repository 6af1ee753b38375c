/*
 * Builds NavDirections for leaving the handle container: its own move-to-main action carries a
 * displayBottomNav flag in a Bundle, and two further actions delegate to NavGraphMainDirections.
 */
package galvito.android.modules.handle.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import galvito.android.NavGraphMainDirections
import galvito.android.R

public class HandleContainerFragmentDirections private constructor() {
    private data class ActionMoveContainerToMain(
        public val displayBottomNav: Boolean = true
    ) : NavDirections {
        public override val actionId: Int = R.id.action_move_container_to_main

        /**
         * Builds a new Bundle on each read, holding the current displayBottomNav value.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("displayBottomNav", this.displayBottomNav)
                return result
            }
    }

    public companion object {
        public fun actionMoveContainerToMain(displayBottomNav: Boolean = true): NavDirections =
                ActionMoveContainerToMain(displayBottomNav)

        /**
         * This action's displayBottomNav defaults to false, the opposite of
         * actionMoveContainerToMain's default of true.
         */
        public fun actionMainToManageRecipients(displayBottomNav: Boolean = false):
                NavDirections = NavGraphMainDirections.actionMainToManageRecipients(displayBottomNav)

        public fun actionMainToHistory(): NavDirections =
                NavGraphMainDirections.actionMainToHistory()
    }
}
