/*
 * Screen state: a readiness flag and a navigation target wrapped as a one-shot event, empty by
 * default.
 */
package galvito.android.modules.core.intents

import androidx.navigation.NavDirections
import com.galvito.mvi.base.State
import galvito.android.modules.base.SingleEvent

data class CoreViewState(
    val ready: Boolean = false,
    val navigation: SingleEvent<NavDirections> = SingleEvent(),
) : State
