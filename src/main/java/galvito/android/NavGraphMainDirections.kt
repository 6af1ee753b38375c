/*
 * Provides navigation directions for two actions of the main graph: manage recipients, which
 * carries one boolean flag, and history, which carries none.
 */
package galvito.android

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavGraphMainDirections private constructor() {
    private data class ActionMainToManageRecipients(
        public val displayBottomNav: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_main_to_manage_recipients

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, so the destination sees false when the caller passed
                // nothing.
                result.putBoolean("displayBottomNav", this.displayBottomNav)
                return result
            }
    }

    public companion object {
        public fun actionMainToManageRecipients(displayBottomNav: Boolean = false):
                NavDirections = ActionMainToManageRecipients(displayBottomNav)

        /**
         * With no arguments, the stock action-only direction holds just the id.
         */
        public fun actionMainToHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_to_history)
    }
}
