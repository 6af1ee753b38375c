/*
 * Builds the argument-free navigation action that moves from the capture screen to the
 * additional-details screen.
 */
package galvito.android.modules.handoff.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import galvito.android.R

class HandoffCaptureFragmentDirections private constructor() {
    companion object {
        fun actionCaptureToAdditional(): NavDirections =
            ActionOnlyNavDirections(R.id.action_capture_to_additional)
    }
}
