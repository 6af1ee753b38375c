/*
 * Builds argument-free navigation directions that lead from the additional-details screen to
 * capture, scan or overview. The private constructor means they are reached only through the
 * companion functions.
 */
package galvito.android.modules.handoff.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import galvito.android.R

class HandoffAdditionalFragmentDirections private constructor() {
  companion object {
    fun actionAdditionalToCapture(): NavDirections = ActionOnlyNavDirections(R.id.action_additional_to_capture)

    fun actionAdditionalToScan(): NavDirections = ActionOnlyNavDirections(R.id.action_additional_to_scan)

    fun actionAdditionalToOverview(): NavDirections = ActionOnlyNavDirections(R.id.action_additional_to_overview)
  }
}
